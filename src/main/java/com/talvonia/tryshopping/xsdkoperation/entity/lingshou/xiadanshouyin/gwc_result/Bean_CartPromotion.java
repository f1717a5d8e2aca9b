/*
 * Has the same field set as Bean_ItemPromotion but is a separate type, so values must be copied
 * field by field to move between them. buttonCtrl may be null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//交易详情（存在）
public class Bean_CartPromotion {

    public String planId;
    public String spType;
    public String levelId;
    public String planTitle;
    public int planStatus;
    public String giveCouponId;
    public double giveIntegral;
    public String planType;
    public String spTypeName;
    public String planName;
    public Bean_ButtonCtrl buttonCtrl;

    public String planTypeName;
}
