/*
 * Request that names one cart line by item key and spec id and also gives a project id and a plan
 * id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_updateShoppingcartPromotionPlanForDinghuo extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String specId;
    public String projectId;
    public String planId;
}
