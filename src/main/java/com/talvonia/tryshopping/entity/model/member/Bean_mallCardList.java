package com.talvonia.tryshopping.entity.model.member;

public class Bean_mallCardList {
    public String code;
    public String content;
    public double shoppingRechargeAmount;
    public double shoppingGiftAmount;
    public double serviceRechargeAmount;
    public double serviceGiftAmount;
}
