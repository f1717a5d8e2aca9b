/*
 * Empty subclass that sends only the fields inherited from BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_member_needcheckcode extends BaseRequest_TokenId_Reabam {
}
