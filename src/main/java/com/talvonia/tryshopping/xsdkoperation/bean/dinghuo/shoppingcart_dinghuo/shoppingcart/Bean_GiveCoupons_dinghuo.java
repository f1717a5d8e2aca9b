/*
 * Serializable pair of a coupon name and a count stored as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_GiveCoupons_dinghuo implements java.io.Serializable {
    public String couponName;
    public double giveCount;
}
