/*
 * Response whose data holds a single Bean_monthly_bill_info, unlike the list response that pages
 * those rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * 月账详情汇总
 */
public class Response_getMonthlyBillDetailInfo extends BaseResponse_Reabam {

    public Bean_monthly_bill_info data;
}
