/*
 * Request that assigns the grade given by gradeId to the member given by memberId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_set_member_grade extends BaseRequest_TokenId_Reabam {

    public String gradeId;
    public String memberId;
}
