/*
 * Describes one stock item: its current spec, code, name, SKU barcode, images, spec type, a price
 * range from minPrice to maxPrice, and an isUniqueCode flag with its uniqueCode. Most fields are
 * private and have getters; uniqueCode and unit are public, and unit has no getter, so callers
 * read it straight from the field.
 */
package com.talvonia.tryshopping.entity.response.store;

import com.talvonia.tryshopping.entity.model.ImageFullBean;
import com.talvonia.tryshopping.entity.model.stock.CurrentSpec;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class StockGoodDetailResponse extends BaseResponse {
    private CurrentSpec currentSpec;
    private String itemCode;
    private String itemName;
    private String skuBarcode;
    private List<ImageFullBean> imageList;
    private int specType;
    private double maxPrice;
    private double minPrice;
    private int isUniqueCode;
    public String uniqueCode;
    public String unit;

    public CurrentSpec getCurrentSpec() {
        return currentSpec;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public List<ImageFullBean> getImageList() {
        return imageList;
    }

    public int getSpecType() {
        return specType;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getIsUniqueCode() {
        return isUniqueCode;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
