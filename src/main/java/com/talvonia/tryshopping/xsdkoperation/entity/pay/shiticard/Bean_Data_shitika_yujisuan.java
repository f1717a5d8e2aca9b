/*
 * Card payment data computed in advance: balance, card identity, discount switches, a minimum-use
 * amount and the amounts to pay, with balance and payAmount in fen while minUse is in yuan.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

public class Bean_Data_shitika_yujisuan {

    // double 分
    public double balance;
    //除了扫码/付款码支付外,其他需要传
    public String cardId;
    //除了扫码/付款码支付外,其他需要传
    public String cardNo;
    public double cardPayAmountWithoutDiscount;
    public String cardType;
    // double
    public String denomination;
    public double discountAmount;
    public boolean enableDiscount;
    public boolean disableAdditionalDiscount;
    // double 元
    public double minUse;
    public int isMinUse;

    // double 分
    public double payAmount;
    public double cardActuallyPaid;
    public String remark;
    public int applyScopeType;
}
