/*
 * Adds three read-only strings to BaseResponse: payAmount, orderNo and orderId. The amount is kept
 * as text, so callers must parse it before doing arithmetic.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class GenerateOrderResponse extends BaseResponse {
    private String payAmount;
    private String orderNo;
    private String orderId;

    public String getPayAmount() {
        return payAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderId() {
        return orderId;
    }
}
