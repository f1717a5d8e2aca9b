/*
 * Holds trade totals: a spending order count and summed real and refund money.
 */
package com.talvonia.tryshopping.entity.response.member;

public class Bean_trades_info {
    public double spendingOrderCount;
    public double sumRealMoney;
    public double sumRefundMoney;
}
