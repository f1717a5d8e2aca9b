/*
 * Token-id request that sets a new double amount on one item of one order.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 更新订单明细金额
 */
public class Request_updateOrderItemAmount extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderItemId;
    public double amount;
}
