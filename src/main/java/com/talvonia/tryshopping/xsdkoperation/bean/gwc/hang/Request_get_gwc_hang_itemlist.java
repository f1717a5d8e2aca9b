/*
 * Request for an item list keyed by shopCartKey, with allItemProduct and cartItemType as integer
 * selectors.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_hang_itemlist extends BaseRequest_TokenId_Reabam {

    public String shopCartKey;
    public int allItemProduct;
    public int cartItemType;

}
