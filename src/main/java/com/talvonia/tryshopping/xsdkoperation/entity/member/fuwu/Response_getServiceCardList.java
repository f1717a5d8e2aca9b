/*
 * Paged response whose data is this same class, with the service cards in content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getServiceCardList extends BaseResponse_Page_Talvonia1 {

    public Response_getServiceCardList data;
    public List<Bean_serviceCard_info> content;
}
