package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

/**
 * Serializable pairing of a couponName with an int giveCount.
 */
public class Bean_GiveCoupons implements java.io.Serializable {
    public String couponName;
    public int giveCount;
}
