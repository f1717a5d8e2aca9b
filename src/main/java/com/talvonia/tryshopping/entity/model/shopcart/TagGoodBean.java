/*
 * Serializable public-field record: quantity, label title, label money and id.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class TagGoodBean implements java.io.Serializable {
    public double quantity;
    public String labelTitle;
    public double labelMoney;
    public String id;
}
