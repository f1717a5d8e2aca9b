/*
 * Response whose rows sit at data.pageData.content, next to the totals in data, plus an
 * exceptionStackInfo string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_member_liushui_list extends BaseResponse_Page_Reabam {
    public Bean_Data_memberLiushui data;
    public String exceptionStackInfo;
}
