/*
 * Wraps one order id for the PendOrder/Submit path; it is set only in the constructor.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 点提交按钮
 */
@ApiCode("/core/app/PendOrder/Submit")
public class PendOrderSubmitRequest extends BaseRequest {

    private String orderId;

    public PendOrderSubmitRequest(String orderId) {
        this.orderId = orderId;
    }
}
