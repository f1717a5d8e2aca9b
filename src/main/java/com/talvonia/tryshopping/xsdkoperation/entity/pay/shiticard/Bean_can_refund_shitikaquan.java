/*
 * Card number, cardSId and refundableMoney as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

public class Bean_can_refund_shitikaquan {
    public String cardNo;
    public String cardSId;
    public double refundableMoney;
}
