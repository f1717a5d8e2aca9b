/*
 * Request for quick order data for an order id, with a flag for editing a draft order.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取快速下单参数
 */

public class Request_getSpeedOrderData extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public boolean editDraftOrder;
}
