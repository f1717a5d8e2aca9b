/*
 * Pairs an expressFeeCouponId with its expressFeeSku, both strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_freight_coupon {
    public String expressFeeCouponId;
    public String expressFeeSku;
}
