/*
 * Token request for a company's cart item count, where a flag chooses between the offline and the
 * online cart.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getShoppingcartTotalCountForDinghuo extends BaseRequest_TokenId_Reabam {
    public boolean offlineShopCart; //是否是线下购物车，true：是线下购物车，false：是线上购物车
    public String companyId;

}
