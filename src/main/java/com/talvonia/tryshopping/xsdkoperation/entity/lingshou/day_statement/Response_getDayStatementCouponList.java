package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * Paging counters come from BaseResponse_Page_Talvonia1. Rows come from data.content.
 */
public class Response_getDayStatementCouponList extends BaseResponse_Page_Talvonia1 {

    /**
     *
     * count : null
     */

    public Response_getDayStatementCouponList data;

    public List<Bean_day_statement_coupon_list> content;



    /*
pageIndex	当前第几页
		pageSize	一页显示大小
		pageCount	总页数
		totalCount	总数量
		content	数据行
		*/


}
