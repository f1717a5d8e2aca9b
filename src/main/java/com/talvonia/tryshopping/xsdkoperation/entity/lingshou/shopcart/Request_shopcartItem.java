/*
 * Request naming a single shopping-cart line by itemKey, which the doc comment describes as the
 * spec id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shopcartItem extends BaseRequest_TokenId_Reabam {
    /**
     * ItemKey	String
     * 是	规格id
     */
    public String itemKey;
}
