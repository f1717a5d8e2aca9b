package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Token-id request whose only field is the coId string.
 */
public class Request_chongZhi_giftList extends BaseRequest_TokenId_Reabam {
    public String coId;
}
