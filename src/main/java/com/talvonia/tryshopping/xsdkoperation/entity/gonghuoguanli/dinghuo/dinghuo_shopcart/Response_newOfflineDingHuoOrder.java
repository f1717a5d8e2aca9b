/*
 * Result of creating an offline order. It carries the order number and id, and amounts for the
 * total, the prepaid use and the remaining payment. It also has int codes for whether payment is
 * needed, monthly settlement and the default settlement way, and data nests this same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_newOfflineDingHuoOrder extends BaseResponse_Reabam {
    public String orderNo;//订货单号
    public int needPay; // 是否需要支付
    public String orderId; // 定货id

    public double realTotal; // 订单金额
    public int monthlyOrder; // 月结状态

    public double advAmount; // 预存使用金额
    public double lastPayAmount; // 还需支付金额
    public int settleWayDefault;  // 默认支付方式

    public Response_newOfflineDingHuoOrder data;
}
