/*
 * Has the same fields as Bean_CartPromotion but is a distinct type, so values are copied field by
 * field between them. buttonCtrl is null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_ItemPromotion {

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
