/*
 * Request that adds an item key and a productList of
 * Bean_ProductList_additionalItem_shoppingcart_dinghuo lines, each with a spec id, a unit and a
 * quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_selectShoppingcartAdditionalItemForDinghuo extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public List<Bean_ProductList_additionalItem_shoppingcart_dinghuo> productList;
}
