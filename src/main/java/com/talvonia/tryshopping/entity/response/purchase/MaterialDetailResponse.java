/*
 * Read-only detail of one item: names, codes, type, supplier, details, price and quantity as
 * strings, plus image, spec and tag lists.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MaterialDetailResponse extends BaseResponse {
    private String itemType;
    private String itemName;
    private String details;
    private String itemTypeCode;
    /**
     * The three lists (images, specs, tags) are each null, not empty, when never set.
     */
    private List<ImageAdvertBean> imageList;
    private List<Spec> specList;
    /**
     * Price is a String here, unlike the double salePrice in SourceProductDetailResponse, so
     * numeric use needs parsing first.
     */
    private String salePrice;
    private String supplier;
    private List<Labels> tagList;
    private String itemCode;
    /**
     * Quantity is also a String, so compare or sum it only after parsing.
     */
    private String saleQty;
    private String itemId;

    public String getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getDetails() {
        return details;
    }

    public String getItemTypeCode() {
        return itemTypeCode;
    }

    public List<ImageAdvertBean> getImageList() {
        return imageList;
    }

    public List<Spec> getSpecList() {
        return specList;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSupplier() {
        return supplier;
    }

    public List<Labels> getTagList() {
        return tagList;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getSaleQty() {
        return saleQty;
    }

    public String getItemId() {
        return itemId;
    }
}
