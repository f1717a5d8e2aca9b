/*
 * Request that adds a page number, an item key and a search word to its base request class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_listShoppingcartAdditionalItemForDinghuo extends BaseRequest_TokenId_Reabam {
    public int page;
    public String itemKey;
    public String sword;
}
