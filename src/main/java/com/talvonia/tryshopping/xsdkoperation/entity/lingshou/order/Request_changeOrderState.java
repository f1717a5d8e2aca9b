/*
 * Token-id request naming an order by id, with an operation type, a refund apply reason and a
 * remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 零售订单列表关闭订单
 */
public class Request_changeOrderState extends BaseRequest_TokenId_Reabam {
    public String optType;
    public String refundApplyReason;
    public String remark;
    public String orderId;
}
