/*
 * Request for member detail decoration, adding sysNo to the inherited token request fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getMemberDetailDecoration extends BaseRequest_TokenId_Reabam {
    public String sysNo;
}
