package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

public class Bean_GiveCoupons {
    public String couponName;
    public int giveCount;
}
