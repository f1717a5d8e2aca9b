/*
 * A request item with item id, spec id, price and quantity. It has setters but no getters, so its
 * values can be read only through reflection, as a serializer does.
 */
package com.talvonia.tryshopping.entity.model;

public class MDiscountRequestBean {
    private String itemId;
    private String specId;
    private double dealPrice;
    private double quantity;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
