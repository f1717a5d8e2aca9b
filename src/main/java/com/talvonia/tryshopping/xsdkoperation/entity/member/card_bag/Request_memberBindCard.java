package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Token-id request carrying cardNo, memberId and password strings.
 */
public class Request_memberBindCard extends BaseRequest_TokenId_Reabam {
    public String cardNo;
    public String memberId;
    public String password;
}
