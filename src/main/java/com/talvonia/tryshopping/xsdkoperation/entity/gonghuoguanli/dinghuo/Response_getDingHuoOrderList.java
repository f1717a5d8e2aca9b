/*
 * Paged order list reply; the order rows arrive in content of the nested data object, one
 * Bean_dinghuoList each.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia2;

import java.util.List;

public class Response_getDingHuoOrderList extends BaseResponse_Page_Talvonia2 {


    public Response_getDingHuoOrderList data;
    public List<Bean_dinghuoList>content;
}
