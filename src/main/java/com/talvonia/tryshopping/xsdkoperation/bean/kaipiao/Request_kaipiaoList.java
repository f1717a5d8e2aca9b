package com.talvonia.tryshopping.xsdkoperation.bean.kaipiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * The sample body also pages with pageIndex and pageSize, starting at page 1.
 */
public class Request_kaipiaoList extends BaseRequest_TokenId_Reabam {
    public String groupId;//集团ID
    public String companyId;// 证书ID
}
/*
{
    "pageIndex": 1,//当前页
    "pageSize": 2 ,//每页大小
    "tokenId":"<TOKEN_ID>",//2->3
    "for_purchaser_formal":true,//2->3
}

 */
