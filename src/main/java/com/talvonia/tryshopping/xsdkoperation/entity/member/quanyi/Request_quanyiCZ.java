/*
 * Extends BaseRequest_TokenId_Reabam with a memberId, an oId string and the giveItem list of
 * Bean_ChongZhiGift2 entries, which may be empty or null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_quanyiCZ extends BaseRequest_TokenId_Reabam {
    public List<Bean_ChongZhiGift2> giveItem;
    public String memberId;
    public String oId;
}
