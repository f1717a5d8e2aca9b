/*
 * Paged response listing invoice titles in content; the data field nests another instance of this
 * same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getTitleInfoList extends BaseResponse_Page_Talvonia1{

    public Response_getTitleInfoList data;
    public List<Bean_title_info> content;
}
