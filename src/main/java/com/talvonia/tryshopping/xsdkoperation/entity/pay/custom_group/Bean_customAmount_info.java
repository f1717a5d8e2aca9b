/*
 * Amount details for a custom payment: amounts already paid and rounded off, what is left to pay,
 * whether the input amount may change, the coupon count and a stored-value card result.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import java.util.List;

public class Bean_customAmount_info {
    /**
     * 微信已实付金额
     */
    public double itemsAmountActuallyPaid;
    /**
     * 实付抹零金额
     */
    public double itemsAmountActuallyPaidRoundingAmount;
    /**
     * 剩余可用支付金额
     */
    public double canPayValue;
    /**
     * 输入金额是否可以改变
     */
    public boolean canChangeValue;

    /**
     * 当前绑定的微信优惠券数量
     */
    public int canUseQuantity;

    public Bean_card_discount_info storedValueCardDiscountCalculateResult;

    /**
     * Each entry can hold an amountInfo of this class again, so the two classes nest inside each
     * other.
     */
    public List<Bean_combinePay_info> dataList;
}
