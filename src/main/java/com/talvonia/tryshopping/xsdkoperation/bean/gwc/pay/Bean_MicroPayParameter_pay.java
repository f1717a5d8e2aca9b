package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

/**
 * Parameter bean with an authCode and a payChannelCode. Its two-argument constructor stores both
 * values as given, without any checks.
 */
public class Bean_MicroPayParameter_pay {
    public String authCode;
    public String payChannelCode;

    public Bean_MicroPayParameter_pay(String authCode, String payChannelCode) {
        this.authCode = authCode;
        this.payChannelCode = payChannelCode;
    }
}
