/*
 * Serializable, read-only line of an order detail: ids, quantities, a price and display text, each
 * behind a getter with no setter in this class.
 */
package com.talvonia.tryshopping.entity.model.purchase;

import java.io.Serializable;

public class PurchaseDetailItem implements Serializable {
    private String purchaseItemId;
    /**
     * quantity, returnQty and deliveryQty are independent doubles. Nothing here relates them, for
     * example by keeping returnQty at or below quantity.
     */
    private double quantity;
    private double returnQty;
    private String porderItemId;
    private double deliveryQty;
    private String itemId;
    private String specId;
    /**
     * A primitive double, so an unset price reads as 0 rather than null.
     */
    private double purchasePrice;
    private String imageUrlFull;
    private String itemCode;
    private String itemName;
    private String specName;

    public String getPurchaseItemId() {
        return purchaseItemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getReturnQty() {
        return returnQty;
    }

    public String getPorderItemId() {
        return porderItemId;
    }

    public double getDeliveryQty() {
        return deliveryQty;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSpecId() {
        return specId;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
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
