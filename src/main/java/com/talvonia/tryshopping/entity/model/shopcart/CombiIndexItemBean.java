/*
 * Item row with three public fields and eight private ones. Getters cover shopCartQty and every
 * private field, while isUniqueCode and id are read directly.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class CombiIndexItemBean {
    public int isUniqueCode;
    /**
     * Public and a double, so it can be set directly and may hold fractions; nothing here compares
     * it with specInv.
     */
    public double shopCartQty;
    public String id;
    private String itemId;
    private String specId;
    private String planId;
    private double specInv;
    private String imageUrl;
    private String itemName;
    private String specName;
    private double dealPrice;

    public double getShopCartQty() {
        return shopCartQty;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSpecId() {
        return specId;
    }

    public String getPlanId() {
        return planId;
    }

    public double getSpecInv() {
        return specInv;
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
}
