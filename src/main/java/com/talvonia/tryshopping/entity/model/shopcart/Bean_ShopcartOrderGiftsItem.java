package com.talvonia.tryshopping.entity.model.shopcart;

public class Bean_ShopcartOrderGiftsItem {
    public String spTypeName;
    public String itemName;
    public String specName;
    public double quantity;
    public double dealPrice;
    public String imageUrl;
}
