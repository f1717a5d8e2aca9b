/*
 * Response for a member's prize list; the nested data instance carries the prize records in its
 * content list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getMemberPrizeList extends BaseResponse_Page_Talvonia1 {
    public Response_getMemberPrizeList data;

    public List<Bean_prize_info> content;
}
