package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

/**
 * Pairs a couponName string with an int qty.
 */
public class Bean_Content_chongzhi_youhuiquan {
    public String couponName;
    public int qty;
}
