/*
 * Paged company response that nests its own type, so the company list can sit in content or in
 * data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.login;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getLoginCompany extends BaseResponse_Page_Talvonia1 {
    public List<Bean_loginCompany_info> content;
    public Response_getLoginCompany data;
}
