/*
 * Request that adds an item key and a productList of
 * Bean_ProductList_selectCombination_shoppingcart_dinghuo lines, each with a spec id, a unit and a
 * quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_selectShoppingcartCombinationForDinghuo extends BaseRequest_TokenId_Reabam {
    public List<Bean_ProductList_selectCombination_shoppingcart_dinghuo> productList;
    public String itemKey;
}
