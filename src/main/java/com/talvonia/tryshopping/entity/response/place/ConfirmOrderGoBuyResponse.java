/*
 * Read-only holder for a pay amount, order number, order id and gathering type, beside
 * BaseResponse.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ConfirmOrderGoBuyResponse extends BaseResponse {
    /**
     * Stored as a double, so it reads 0.0 when never set.
     */
    private double payAmount;
    private String orderNo;
    private String orderId;
    private String gatheringType;

    public double getPayAmount() {
        return payAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGatheringType() {
        return gatheringType;
    }
}
