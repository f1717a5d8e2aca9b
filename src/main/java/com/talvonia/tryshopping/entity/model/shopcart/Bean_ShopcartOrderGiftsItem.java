/*
 * Serializable public-field record of one item: type name, item and spec names, quantity, price
 * and image.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class Bean_ShopcartOrderGiftsItem implements java.io.Serializable {
    public String spTypeName;
    public String itemName;
    public String specName;
    public double quantity;
    public double dealPrice;
    public String imageUrl;
}
