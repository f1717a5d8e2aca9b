/*
 * Holds an integer needPay and an order id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_Data_newOrderForDinghuo {
    public int needPay;
    public String orderId;
}
