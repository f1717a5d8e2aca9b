package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Item spec list request; both sorting fields are optional per the notes below.
 */
public class Request_cunhuo_ggmx extends BaseRequest_TokenId_Reabam {
    //tokenId false String 当前登录用户的tokenId
    //itemId false String 商品编号
    //orderField false String 排序字段
    //orderSort false String 升序降序（ASC DESC）
    public String itemId;
    public String orderField;//排序字段
    public String orderSort;//升序降序
}
