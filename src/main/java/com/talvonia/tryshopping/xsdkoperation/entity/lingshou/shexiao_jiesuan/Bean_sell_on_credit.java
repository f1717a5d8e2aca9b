package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

/**
 * Summary row of a settlement order in the list response. status is the numeric code and
 * statusName its display text, so compare on status.
 */
public class Bean_sell_on_credit {
    /**
     * "Id": "570900131272413184",
     * "OrderNo": "JYZJ191225000001",
     * "CreateDate": "2019-12-25 21:36:57",
     * "CreateId": "d640295ac6622",
     * "PayType": "pay",
     * "TotalRealAmount": 10,
     * "TotalPaidAmount": 10,
     * "TotalDiscountAmount": 0,
     * "OrderDocType": "SaleDeliverApply",
     * "OrderDocTypeName": "销售单",
     * "Status": 10,
     * "PayStatus": "N",
     * "PayStatusName": "未支付",
     * "Remark": "",
     * "PayDate": "",
     * "CompanyId": "545286083887296512",
     * "MemberId": "556042786630761088",
     * "PcId": "570889172492086272",
     * "StatusName": "待结算",
     * "PayTypeName": "筹码付款",
     */

    public String id;
    public String orderNo;
    public String createDate;
    public String createId;
    public String createName;
    public String payType;
    /**
     * In the sample, totalRealAmount 10 and totalPaidAmount 10 with totalDiscountAmount 0 show
     * that paid and real totals match when there is no discount.
     */
    public double totalRealAmount;
    public double totalPaidAmount;
    public double totalDiscountAmount;
    public String orderDocType;
    public String orderDocTypeName;
    public int status;
    /**
     * payStatus is a one-letter code. The list filter documents N as unpaid, S as paid and F as
     * failed.
     */
    public String payStatus;
    public String payStatusName;
    public String remark;
    public String payDate;
    public String companyId;
    public String companyName;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public String pcId;
    public String statusName;
    public String payTypeName;
    public String companyCode;
}
