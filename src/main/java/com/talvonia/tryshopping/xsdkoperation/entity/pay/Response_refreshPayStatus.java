/*
 * Payment status result with a data field of this same class, so the status, message and trace
 * fields can be read either directly or from the nested data object.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

// 服务端刷新订单支付状态
public class Response_refreshPayStatus  extends BaseResponse_Reabam {
    /**
     * Nested instance of this class; it has the same fields as the outer object.
     */
    public Response_refreshPayStatus data;

    //支付状态，1:已支付，2:未支付，5未知，6:支付失败
    public int payStatus;

    //支付消息
    public String payMsg;

    //注意:该字段只有在支付成功的时候才有，对应支付单号(支付流水号)
    public String outTraceNo;

    //注意:该字段只有在支付成功的时候才有，对应客户编号（子商户号）
    public String mchId;
    //注意:该字段只有在支付成功的时候才有，对应交易流水号（微信，支付宝，银联支付流水号）
    public String channelTradeNo;
    //注意:该字段只有在支付成功的时候才有，对应交易商户号（唯付支付流水号）
    public String traceNo;

    //微信订单编号
    public String wxSn;
}
