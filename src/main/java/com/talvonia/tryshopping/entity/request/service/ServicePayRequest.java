/*
 * Bundles a service id, pay type and amount into one payment request.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 支付
 */

@ApiCode("/core/app/Business/Service/Pay")
public class ServicePayRequest extends BaseRequest {
    //订单ID
    private String serviceId;
    //支付方式：wx:微信  zfb:支付宝 yl:银联
    private String payType;
    //支付金额
    private Double payAmount;

    /**
     * payAmount is a boxed Double here, unlike the primitive amounts in the other requests, so
     * null is accepted and stored.
     */
    public ServicePayRequest(String serviceId, String payType, Double payAmount) {
        this.serviceId = serviceId;
        this.payType = payType;
        this.payAmount = payAmount;
    }
}
