/*
 * Public-field member of a suit. Getters exist for seven fields, while barcodes, isUniqueCode, id
 * and specId are read directly.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.util.List;

public class SuitProductItems {
    public String imageUrl;
    public String itemName;
    public String specName;
    public double dealPrice;
    public double quantity;
    /**
     * Null until assigned; nothing ties its size to quantity.
     */
    public List<String> barcodes;
    public String pid;
    public String itemId;
    public int isUniqueCode;
    public String id;
    public String specId;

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

    public double getQuantity() {
        return quantity;
    }

    public String getPid() {
        return pid;
    }

    public String getItemId() {
        return itemId;
    }
}
