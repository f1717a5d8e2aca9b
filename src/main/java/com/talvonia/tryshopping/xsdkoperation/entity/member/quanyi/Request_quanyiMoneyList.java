/*
 * Unpaged request extending BaseRequest_TokenId_Reabam with only a memberId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_quanyiMoneyList extends BaseRequest_TokenId_Reabam {
    public String memberId;
}
