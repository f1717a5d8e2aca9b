/*
 * Holds one coupon record as public mutable fields with no logic, so whatever fills it sets each
 * value directly.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon;

public class Bean_dingHuo_coupon {
    public String activeDate;
    public int couponStatus;
    public int couponType;
    public String couponId;
    public String detail;
    public String title;
    public int isUsed;
    public int price;
    public int useLimit;
    public int useScene;
    public String useLimitString;
}
