/*
 * Request about a card order's gifts, carrying the reason and the acting staff member; extends the
 * token-id base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getMemberCardGiftInfo extends BaseRequest_TokenId_Reabam {

    public String cardOrderId;

    /**
     0、不收回  1、收回
     */
    public boolean withdrawGiftFlag;

    public String reason;
    public String staffId;
    public String staffName;
}
