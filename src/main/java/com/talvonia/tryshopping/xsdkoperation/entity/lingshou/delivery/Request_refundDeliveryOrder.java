/*
 * Request body for refunding a delivery order, naming the delivery task, the order by id and
 * number, and the payment method.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.delivery;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_refundDeliveryOrder extends BaseRequest_TokenId_Reabam{


    /**
     * 快递任务id
     */
    public String deliveryId;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 支付方式
     */
    public String payType;
}
