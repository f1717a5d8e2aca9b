package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

public class Bean_ExchangeCoupon {
    public double exchangeAmount;
}
