/*
 * Stored-value card result for one payment: whether the card can pay and whether card discount is
 * on, the usage ratio, the card pay amount, and the amount due before and after applying it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

public class Bean_card_discount_info {
    public boolean lessMoney;

    /**
     * 是否能使用储值卡支付
     */
    public boolean canPay;
    /**
     * 是否开启码上储值卡抵扣
     */
    public boolean enableCardDiscount;
    /**
     * 储值卡使用比例
     */
    public double storedValueCardDiscountAmount;
    /**
     * 使用储值卡支付金额
     */
    public double cardPayAmount;

    /**
     * 原实付金额
     */
    public double originActuallyAmount;
    /**
     * 当前实付金额
     */
    public double currentActuallyAmount;
}
