/*
 * Serializable entry naming a spType with three int flags, listed inside both the cart and item
 * promotion records.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_SuperimposedPromotions_dinghuo implements java.io.Serializable {
    public String spType;
    public int hasGiveIntegral;
    public int hasGiveCoupon;
    public int hasGiveProduct;
}
