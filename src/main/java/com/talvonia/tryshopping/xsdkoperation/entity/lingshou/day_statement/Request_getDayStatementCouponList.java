package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * summaryId is the id of a Bean_couponSummary_info row. couponId selects the coupon type.
 */
public class Request_getDayStatementCouponList extends BaseRequest_Page_Reabam {

    /*
summaryId	汇总id	汇总卡券信息id
	couponId	券类型id
		pageIndex		第几页
	pageSize	一页显示条数	一页显示大小*/



    public String summaryId;//汇总id	汇总卡券信息id
    public String couponId;//券类型id


}
