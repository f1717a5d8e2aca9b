/*
 * Serializable search hit: five public fields are read directly and five private ones through
 * getters.
 */
package com.talvonia.tryshopping.entity.model.stock;

import java.io.Serializable;

public class ProductSearchBean implements Serializable {
    private String imageUrl;
    public String itemName;
    private String skuBarcode;
    private double specInv;
    /**
     * Text, while specInv is a double, so parse it before any arithmetic.
     */
    private String dealPrice;
    private String unit;
    public String specName;
    public String itemId;
    public String specId;
    public int uniqueCodeType;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public double getSpecInv() {
        return specInv;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public String getUnit() {
        return unit;
    }
}
