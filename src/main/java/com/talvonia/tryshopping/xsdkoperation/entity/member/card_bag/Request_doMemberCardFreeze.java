/*
 * Freeze or unfreeze request for a member's cards: freeze gives the direction and mentityCardsIds
 * names the cards.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doMemberCardFreeze extends BaseRequest_TokenId_Reabam {

    public String memberId;
    public boolean freeze;
    public int freezeType;//1：电子卡	2：实体卡
    public List<String> mentityCardsIds;
}
