/*
 * Request that adds an item key, one level id and a productList of
 * Bean_ProductList_selectGift_shoppingcart_dinghuo lines to its base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_selectShoppingcartGiftForDinghuo extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String levelId;
    public List<Bean_ProductList_selectGift_shoppingcart_dinghuo> productList;
}
