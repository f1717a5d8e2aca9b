/*
 * Serializable SKU spec with price and stock, plus the unit, colour, size and quantity a user
 * picked, mostly in public fields.
 */
package com.talvonia.tryshopping.entity.model;

public class Spec implements java.io.Serializable {
    public double dealPrice;
    public String specId;
    public String specName;
    public double specInv;
    public double userSelectQuantity;
    /**
     * The only private field; it has a getter and no setter, so it stays null unless filled by
     * reflection.
     */
    private String imgUrlFull;
    public String userSelectUnitName;
    public int newShopCartUnitQty;
    public String itemUnit;
    public String itemKey;
    public String userSelectUnitId;
    public double userSelectUnitRate;
    public String colourId;
    public String sizeId;
    public double userSelectUnitExpressFee;
    public String skuBarcode;

    public double getDealPrice() {
        return dealPrice;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public double getSpecInv() {
        return specInv;
    }

    public String getImgUrlFull() {
        return imgUrlFull;
    }

    public Spec() {
    }

    /**
     * Sets only four fields. For example, new Spec("a", "b", 9.9, 5) gives dealPrice 9.9 and
     * specInv 5.0, but leaves userSelectQuantity and userSelectUnitRate at 0.0 and the other
     * Strings null.
     */
    public Spec(String specId, String specName, double dealPrice, double specInv) {
        this.specId = specId;
        this.specName = specName;
        this.dealPrice = dealPrice;
        this.specInv = specInv;
    }
}
