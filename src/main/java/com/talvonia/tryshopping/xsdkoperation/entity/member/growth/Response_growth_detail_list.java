/*
 * Response holding growth detail rows; it nests another instance of itself in data, so the rows
 * can be read at data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.growth;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_growth_detail_list extends BaseResponse_Page_Talvonia1 {

    public Response_growth_detail_list data;
    public List<Bean_growth_detail_list> content;
}
