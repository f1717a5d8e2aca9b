/*
 * Detail of one credit-sale settlement order, with public fields and no logic, carried in
 * Response_sell_on_credit_detail.data. Compared with Bean_sell_on_credit, it adds
 * totalRealPaidAmount, the staff fields and acceptRecords.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;

import java.util.List;

public class Bean_sell_on_credit_detail {
    public String id;
    public String orderNo;
    public String createDate;
    public String createId;
    public String createName;
    public String payType;
    /**
     * In the sample below, totalPaidAmount 50 less totalDiscountAmount 30 gives the
     * totalRealAmount of 20; the class itself computes nothing.
     */
    public double totalRealAmount;
    public double totalRealPaidAmount;
    public double totalPaidAmount;
    public double totalDiscountAmount;
    public String orderDocType;
    public String orderDocTypeName;
    /**
     * status is a numeric code, while payStatus is a letter code such as "N"; the matching name
     * fields hold the display text.
     */
    public int status;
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
    public String staffName;
    public String staffId;
    public String staffCode;
    /**
     * The element type comes from the caigou package. The sample sends an empty array, so code
     * that reads this list should handle zero records.
     */
    public List<Bean_acceptRecords> acceptRecords;
    /**
     * " \"Data\":{\"Id\":\"570907475394953216\",\"OrderNo\":\"JYZJ191225000002\",\"CreateDate\":\"2019-12-25 22:07:13\",
     * \"CreateId\":\"d640295ac6622\",\"PayType\":\"pay\",\"TotalRealAmount\":20,
     * \"TotalRealPaidAmount\":20,\"TotalPaidAmount\":50,\"TotalDiscountAmount\":30,\"OrderDocType\":
     * \"SaleDeliverApply\",\"OrderDocTypeName\":\"销售单\",\"Status\":10,\"PayStatus\":\"N\",\"PayStatusName\":\"未支付\",
     * \"Remark\":\"\",\"PayDate\":\"\",\"CompanyId\":\"545286083887296512\",\"MemberId\":
     * \"556042786630761088\",\"PcId\":\"570889172492086272\",\"StatusName\":
     * \"待结算\",\"PayTypeName\":\"筹码付款\",
     * \"StaffId\":\"d640295ac6622\",
     * \"StaffCode\":\"d640295ac6622\",\"AcceptRecords\":[]}," +
     */

}
