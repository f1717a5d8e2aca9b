/*
 * Request to check stock for a cart by its key, optionally also validating order promotions.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_checkShopCartStock extends BaseRequest_TokenId_Reabam{
    /**shopCartKey	false	String	*/
    public String shopCartKey;
    /*isCheckOrderPromotion	Y	是否验证优惠活动*/
    public boolean isCheckOrderPromotion;
}
