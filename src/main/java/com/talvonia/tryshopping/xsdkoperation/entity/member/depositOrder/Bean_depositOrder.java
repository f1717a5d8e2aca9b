/*
 * Serializable order record: member, company and staff names, status codes and display names,
 * deposit and refund order numbers, dates, remark, and four double amounts for deposit, deducted,
 * available and refund money.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import java.io.Serializable;

public class Bean_depositOrder implements Serializable {
    /**
     * All four amounts are stored doubles; availableMoney is not derived from depositMoney and the
     * others here, so nothing keeps them consistent.
     */
    public double availableMoney;
    public String companyName;
    public String createDate;
    public String createName;
    public double deductedMoney;
    public double depositMoney;
    public String id;
    /**
     * Plain boolean kept with the order data; it is false unless something sets it.
     */
    public boolean isUserSelect;
    public String memberGradeName;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public String memberSex;
    public String orderDocTypeName;
    public String orderStatus;
    public String orderStatusName;
    public String payStatusName;
    public String postingDate;
    public double refundMoney;
    public String remark;
    public String retailDepositOrderNo;
    public String retailDepositRefundOrderNo;
    public String staffName;
}
