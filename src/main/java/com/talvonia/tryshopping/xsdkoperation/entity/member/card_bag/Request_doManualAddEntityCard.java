/*
 * Request carrying a member id and a list of card fids, extending the token-id base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doManualAddEntityCard extends BaseRequest_TokenId_Reabam {

    public String memberId;
    public List<String> fids;
}
