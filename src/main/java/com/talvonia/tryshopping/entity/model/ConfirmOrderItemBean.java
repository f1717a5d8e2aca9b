/*
 * Read-only line of an order being confirmed: price, quantity, image, item code, item name and
 * spec name.
 */
package com.talvonia.tryshopping.entity.model;

public class ConfirmOrderItemBean {
    /**
     * Price and quantity are doubles, so a quantity may be fractional and money values carry
     * binary floating-point rounding.
     */
    private double dealPrice;
    private double quantity;
    private String headImageFull;
    private String itemCode;
    private String itemName;
    private String specName;

    public double getDealPrice() {
        return dealPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getHeadImageFull() {
        return headImageFull;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSpecName() {
        return specName;
    }
}
