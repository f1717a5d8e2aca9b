/*
 * Response whose data lists the gift records for a card order, one Bean_card_gift_info for each.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getMemberCardGiftInfo extends BaseResponse_Reabam {

    public List<Bean_card_gift_info> data;
}
