/*
 * Token-id request that names a single item by its id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 查询商品标签
 */
public class Request_goodItemTags extends BaseRequest_TokenId_Reabam {
    public String itemId;
}
