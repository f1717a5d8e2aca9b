/*
 * Mutable line item. Quantity and price can be both read and written, while the three ids have
 * only setters.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class ArrivalItemUpBean {
    private double quantity;
    /**
     * A boxed Double, so it can be null; unboxing a null from getPurchasePrice into a double
     * throws NullPointerException.
     */
    private Double purchasePrice;
    private String porderItemId;
    private String itemId;
    private String specId;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setPorderItemId(String porderItemId) {
        this.porderItemId = porderItemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}
