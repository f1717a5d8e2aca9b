/*
 * Response for a single credit-sale settlement's detail, which is held in data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_sell_on_credit_detail extends BaseResponse_Reabam {
    /**
     * Here data is the detail bean itself, not a nested copy of this class as in the list
     * responses. The sample below is the Data object it maps from.
     */
    public Bean_sell_on_credit_detail data;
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
