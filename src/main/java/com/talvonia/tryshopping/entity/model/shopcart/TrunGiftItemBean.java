/*
 * Read-only item row; its six private fields are exposed only through getters and never assigned
 * here.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class TrunGiftItemBean {
    private String headImageFull;
    private String itemName;
    private String specName;
    /**
     * A String, while quantity is a double; parse it before computing a total.
     */
    private String dealPrice;
    private double quantity;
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

    public String getDealPrice() {
        return dealPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getId() {
        return id;
    }
}
