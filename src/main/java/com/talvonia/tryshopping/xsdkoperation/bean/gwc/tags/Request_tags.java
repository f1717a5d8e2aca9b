package com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Body for the getLabels call; specId is the only field added beyond the token base.
 */
public class Request_tags extends BaseRequest_TokenId_Reabam {
    public String specId;//规格id
}
/*
 "/api/goods/spec/attach/getLabels":{
     "shopId":"2->3",
     "shopAppId":"appInvite ShopAppId",
     "shopcartKey":"",
     "specId":"规格id",
     "":"如果是需要其它额外参数或接力棒参数，也要加到这里"
 },
 */
