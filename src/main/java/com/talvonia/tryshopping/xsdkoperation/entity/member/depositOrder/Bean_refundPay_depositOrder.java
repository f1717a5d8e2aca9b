package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

/**
 * Pairs a retailDepositOrderId string with a double refundMoney.
 */
public class Bean_refundPay_depositOrder {
    public double refundMoney;
    public String retailDepositOrderId;
}
