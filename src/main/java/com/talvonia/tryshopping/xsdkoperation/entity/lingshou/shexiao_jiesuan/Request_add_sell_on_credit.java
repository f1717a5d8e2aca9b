/*
 * Request body for creating a credit-sale settlement. It carries the store, member, staff, payment
 * date and amount totals, plus the chosen uncleared bills in addBills.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_add_sell_on_credit extends BaseRequest_TokenId_Reabam {
    /**
     * CompanyId 门店id
     * Remark 备注
     * MemberId   会员Id
     * PayDate   支付时间
     * StaffId 付款人
     * TotalRealAmount 实收金额
     * TotalRealPaidAmount 实付金额
     * TotalPaidAmount 实付总额
     */
    public String orderDocType;
    public String orderDocTypeId;
    public String orderDocTypeName;
    public String payDate;
    public String companyId;
    public String memberId;
    public String staffId;
    public double totalRealAmount;
    public String remark;
    public double totalRealPaidAmount;
    public double totalPaidAmount;
    public double totalDiscountAmount;

    /**
     * Its elements use the same row type that the uncleared-bill list response returns.
     */
    public List<Bean_uncleared_sell_on_credit> addBills;
}
