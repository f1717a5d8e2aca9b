/*
 * Paged response that nests its own type, so the Bean_in_store_machining_info rows can sit in
 * content or in data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getInStoreMachiningList extends BaseResponse_Page_Talvonia1 {

    public List<Bean_in_store_machining_info> content;

    public Response_getInStoreMachiningList data;
}
