/*
 * Paged monthly bill list that nests itself in data, whose content holds Bean_monthly_bill_info
 * rows and whose inherited fields carry the paging.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getMonthlyBillList extends BaseResponse_Page_Talvonia1 {

    public Response_getMonthlyBillList data;
    public List<Bean_monthly_bill_info> content;
}
