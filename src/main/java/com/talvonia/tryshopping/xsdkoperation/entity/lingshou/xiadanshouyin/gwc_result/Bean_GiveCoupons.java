/*
 * Pairs a couponId with a count held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//赠送优惠卷
public class Bean_GiveCoupons {
    public String couponId;
    public double giveCount;
}
