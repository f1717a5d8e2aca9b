/*
 * Response for custom option items; it nests itself in data, so the page of items is read at
 * data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getMemberCustomList extends BaseResponse_Page_Talvonia1 {
    public Response_getMemberCustomList data;
    public List<Bean_memberCustom_info> content;
}
