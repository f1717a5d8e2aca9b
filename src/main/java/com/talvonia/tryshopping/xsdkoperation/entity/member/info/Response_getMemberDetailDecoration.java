/*
 * Response carrying the decoration setting and the list of function entries; its self-typed data
 * field lets both sit one level down, at data.memberInfoFunctions.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getMemberDetailDecoration extends BaseResponse_Reabam {
    public Bean_memberInfoFunctionSetting memberInfoFunctionSetting;
    public List<Bean_memberInfoFunctions> memberInfoFunctions;
    public Response_getMemberDetailDecoration data;
}
