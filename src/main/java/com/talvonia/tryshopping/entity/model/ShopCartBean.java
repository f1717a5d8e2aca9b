/*
 * Read-only cart line: selection flag, id, quantity, deal price, image, item code, item name and
 * spec name.
 */
package com.talvonia.tryshopping.entity.model;

public class ShopCartBean {
    /**
     * isSelect is a String, not a boolean, and has no setter, so selection cannot be toggled
     * through this class.
     */
    private String isSelect;
    private String id;
    private int quantity;
    /**
     * No line total is computed here; 3 units at 2.5 gives 7.5 only if the caller multiplies.
     */
    private double dealPrice;
    private String headImageFull;
    private String itemCode;
    private String itemName;
    private String specName;

    public String getIsSelect() {
        return isSelect;
    }

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getDealPrice() {
        return dealPrice;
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
