/*
 * A deposit order used in deduction, with its refunded, refundable and deducted amounts and a shop
 * cart key; it is Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import java.io.Serializable;

public class Bean_deduct_depositOrder implements Serializable{

    public String retailDepositOrderNo;
    public String retailDepositOrderId;
    public String shopCartKey;
    public String id;
    public double refundedMoney;
    public double refundableMoney;
    public double deductionMoney;//抵扣金额
}
