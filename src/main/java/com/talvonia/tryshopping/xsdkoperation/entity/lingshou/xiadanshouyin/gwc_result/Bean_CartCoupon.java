/*
 * Pairs a couponId with the amount it reduces, held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//优惠卷
public class Bean_CartCoupon {
    public String couponId;

    public double couponReducedPrice;
}
