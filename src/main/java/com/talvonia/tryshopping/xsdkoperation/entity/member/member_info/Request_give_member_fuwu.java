/*
 * Request to give services from one member to another: the source and target members, the ids to
 * transfer, and the payment password with its type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_give_member_fuwu extends BaseRequest_TokenId_Reabam {
    public String sourceMemberId;
    public String targetMemberId;
    public List<String> transformGiveIds;
    public String payPwd;
    public String payPwdType;
}
