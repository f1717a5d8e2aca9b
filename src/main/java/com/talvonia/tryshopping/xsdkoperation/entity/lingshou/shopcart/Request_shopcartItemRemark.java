/*
 * Request with no fields of its own, so only the inherited base fields are sent.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shopcartItemRemark extends BaseRequest_TokenId_Reabam {
    //ShopCartIds ["购物车ids"]//线上系统的没有了，线下的没点“全选”之前是有的
}
