/*
 * Request that identifies one cart line by item key and spec id on top of its base class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_listShoppingcartItemPromotionPlanForDinghuo extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String specId;
}
