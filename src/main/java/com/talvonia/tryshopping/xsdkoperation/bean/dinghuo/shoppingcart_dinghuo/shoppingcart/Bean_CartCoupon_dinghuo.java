/*
 * Serializable class with no fields; it holds no data of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_CartCoupon_dinghuo implements java.io.Serializable {
}
