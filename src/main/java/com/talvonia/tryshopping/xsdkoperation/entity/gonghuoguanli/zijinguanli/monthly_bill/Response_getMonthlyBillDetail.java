/*
 * Paged detail response that nests itself in data, so a payload shaped that way fills data.content
 * with the transaction rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getMonthlyBillDetail extends BaseResponse_Page_Talvonia1 {

    public Response_getMonthlyBillDetail data;
    public List<Bean_monthlyBill_detail_info> content;
}
