/*
 * Request adding a member id, company id, reason text and a double amount to the token-bearing
 * base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doMemberApplyCredit extends BaseRequest_TokenId_Reabam {
	public String memberId;
	public String companyId;
	public String applyReason;
	public double amount;
}
