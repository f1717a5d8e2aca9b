/*
 * Paged salesman list response whose entries are salesman beans, with data nesting this same type
 * for the payload.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getStaffSaleList extends BaseResponse_Page_Talvonia1{

    public List<Bean_saleMan_info> content;

    public Response_getStaffSaleList data;
}
