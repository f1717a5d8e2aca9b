package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

/**
 * Serializable class with no fields, so its instances carry no data of their own.
 */
public class Bean_CartCoupon implements java.io.Serializable {
}
