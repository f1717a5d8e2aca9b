/*
 * Response telling whether super member mode is enabled, plus the allMember flag, read through the
 * nested data object.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getSuperMemberMode extends BaseResponse_Reabam {
    public Response_getSuperMemberMode data;
    public boolean enableSuperMemberMode, allMember;
}
