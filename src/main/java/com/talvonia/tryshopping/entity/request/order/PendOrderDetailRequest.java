/*
 * Wraps one order id for the PendOrder/Detail path; it is set only in the constructor.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 挂单明细
 */
@ApiCode("/retail/app/PendOrder/Detail")
public class PendOrderDetailRequest extends BaseRequest {

    private String orderId;

    public PendOrderDetailRequest(String orderId) {
        this.orderId = orderId;
    }
}
