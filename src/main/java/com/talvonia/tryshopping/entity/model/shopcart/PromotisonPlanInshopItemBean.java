/*
 * Serializable, read-only in-shop item row. isUniqueCode is public, and every other field has only
 * a getter.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.io.Serializable;

public class PromotisonPlanInshopItemBean implements Serializable {
    private String headImageFull;
    private String itemName;
    private String specName;
    private double invQty;
    /**
     * Text, unlike the double quantities, so parse it before multiplying by quantity.
     */
    private String dealPrice;
    private double quantity;
    private String skuBarcode;
    /**
     * suitQty and suitItemQty are independent doubles; nothing here relates them to quantity or
     * invQty.
     */
    private double suitQty;
    private double suitItemQty;
    public int isUniqueCode;
    private String id;

    public String getHeadImageFull() {
        return headImageFull;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSpecName() {
        return specName;
    }

    public double getInvQty() {
        return invQty;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public double getSuitQty() {
        return suitQty;
    }

    public double getSuitItemQty() {
        return suitItemQty;
    }

    public String getId() {
        return id;
    }
}
