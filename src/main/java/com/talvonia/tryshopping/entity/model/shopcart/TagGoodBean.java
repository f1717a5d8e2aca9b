package com.talvonia.tryshopping.entity.model.shopcart;

public class TagGoodBean {
    public double quantity;
    public String labelTitle;
    public int labelMoney;
    public String id;
}
