package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Token-id request with cardNo, memberId and msgCode strings plus a double amount that defaults to
 * 0.0.
 */
public class Request_replaceOldCard extends BaseRequest_TokenId_Reabam {
    public double amount;
    public String cardNo;
    public String memberId;
    public String msgCode;
}
