/*
 * Request that carries an updateRequestList of Bean_UpdateRequestList_shoppingcart_item_dinghuo
 * entries, so several lines go in one request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_updateGoodsCountToShoppingcartForDinghuo extends BaseRequest_TokenId_Reabam {
    public List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> updateRequestList;
}
