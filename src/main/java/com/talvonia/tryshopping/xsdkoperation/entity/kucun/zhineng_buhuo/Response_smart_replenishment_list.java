package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * Rows of the smart-replenishment list sit in data.content. A missing data object means there are
 * no rows to read.
 */
public class Response_smart_replenishment_list extends BaseResponse_Page_Reabam {

/*

		pageIndex	当前第几页
		content	数据行
		createDate		创建时间
		createName		创建人
		orderTypeName	补货渠道
		pickingWarehouseName	配货仓
		programName	方案名称
		smartReplenishmentNo	智能补货单号
		totalQuantity		总数量
		totalMoney		总金额
		id	补货单ID

* */


    public Response_smart_replenishment_list data;
    public List<Bean_smart_replenishment> content;


    public int pageIndex;
    public int pageSize;
    public int pageCount;
    public int totalCount;
}
