/*
 * Carries one service id, set in the constructor, for the to-pay path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 支付信息
 */

@ApiCode("/core/app/Business/Service/ToPay")
public class ServiceToPayRequest extends BaseRequest {
    //订单ID
    private String serviceId;

    /**
     * The id is stored as passed, including null.
     */
    public ServiceToPayRequest(String serviceId) {
        this.serviceId = serviceId;
    }
}
