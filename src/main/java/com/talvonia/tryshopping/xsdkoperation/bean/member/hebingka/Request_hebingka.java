/*
 * Request carrying a member id, a list of source card ids and one target card id, on top of the
 * token-bearing base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_hebingka extends BaseRequest_TokenId_Reabam {

    public String memberId;
    // 卡ID集合
    public List<String> fromCardIds;
    public String toCardId;
}
