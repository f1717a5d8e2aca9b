/*
 * Read-only product entry with image, name, sale price, an agency flag and item id.
 */
package com.talvonia.tryshopping.entity.model;

public class SourceCompanyProductBean {
    private String imageUrl;
    private String itemName;
    private double salePrice;
    /**
     * isAgency is a String flag rather than a boolean.
     */
    private String isAgency;
    private String itemId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getIsAgency() {
        return isAgency;
    }

    public String getItemId() {
        return itemId;
    }
}
