/*
 * Read-only record of one item: code, name, image, a price range, a sale price and an inventory
 * quantity, none of them assigned in this class.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class MaterialBean {
    private String imageUrlFull;
    private String itemCode;
    private String itemName;
    private String hasSpec;
    private double minPrice;
    private double maxPrice;
    /**
     * Text, unlike the double minPrice and maxPrice, so it needs parsing before it can be compared
     * with them.
     */
    private String salePrice;
    private double invQty;
    private String itemId;

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getHasSpec() {
        return hasSpec;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public double getInvQty() {
        return invQty;
    }

    public String getItemId() {
        return itemId;
    }
}
