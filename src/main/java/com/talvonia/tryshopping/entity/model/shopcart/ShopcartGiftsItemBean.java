/*
 * Serializable gift entry with three public fields (isUniqueCode, id and skuBarcode) and thirteen
 * private ones, each of which can be read only through its getter.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.io.Serializable;

public class ShopcartGiftsItemBean implements Serializable {
    /**
     * isCurrent and isAvailable are Strings, not booleans, so checks on them compare text and must
     * allow for null.
     */
    private String isCurrent;
    private String specId;
    private String itemId;
    private String pid;
    public int isUniqueCode;
    /**
     * quantity and specInv are separate doubles, and nothing here keeps quantity within specInv.
     */
    private double quantity;
    public String id;
    private String tagName;
    private String title;
    private String imageUrl;
    private String itemName;
    public String skuBarcode;
    private String specName;
    private double dealPrice;
    private double specInv;
    private String isAvailable;

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getSpecId() {
        return specId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPid() {
        return pid;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSpecName() {
        return specName;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public double getSpecInv() {
        return specInv;
    }

    public String getIsAvailable() {
        return isAvailable;
    }
}
