/*
 * Request naming one shopping cart by id, used to fetch its custom tags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shopcartItemCustomTags extends BaseRequest_TokenId_Reabam {
    /**
     * Id	String
     * 是	购物车id
     */
    public String id;
}
