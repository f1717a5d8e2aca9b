/*
 * Mutable line item. Quantity and price are readable and writable, while the three ids can only be
 * set.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class TuoHuoItemUpBean {
    private double quantity;
    /**
     * A primitive double, unlike the nullable Double in ArrivalItemUpBean, so an unset price reads
     * as 0 rather than null.
     */
    private double purchasePrice;
    private String purchaseItemId;
    private String itemId;
    private String specId;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setPurchaseItemId(String purchaseItemId) {
        this.purchaseItemId = purchaseItemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}
