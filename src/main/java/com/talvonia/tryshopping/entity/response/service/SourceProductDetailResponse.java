/*
 * Read-only detail of one source product: agency flag, codes, name, quantity, details, price, and
 * spec, tag and image lists.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SourceProductDetailResponse extends BaseResponse {
    /**
     * The agency flag is a String, not a boolean, so tests on it must compare text.
     */
    private String isAgency;
    private List<Spec> specList;
    private List<Labels> tagList;
    private List<ImageAdvertBean> imageList;
    private String itemCode;
    private String itemName;
    /**
     * Quantity stays a String.
     */
    private String saleQty;
    private String details;
    /**
     * Price is a double that reads 0.0 when unset, unlike the String salePrice in
     * MaterialDetailResponse.
     */
    private double salePrice;

    public String getIsAgency() {
        return isAgency;
    }

    public List<Spec> getSpecList() {
        return specList;
    }

    public List<Labels> getTagList() {
        return tagList;
    }

    public List<ImageAdvertBean> getImageList() {
        return imageList;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSaleQty() {
        return saleQty;
    }

    public String getDetails() {
        return details;
    }

    public double getSalePrice() {
        return salePrice;
    }
}
