package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

/**
 * Serializable wrapper for one exchangeAmount double, 0.0 when unset.
 */
public class Bean_ExchangeCoupon implements java.io.Serializable {
    public double exchangeAmount;
}
