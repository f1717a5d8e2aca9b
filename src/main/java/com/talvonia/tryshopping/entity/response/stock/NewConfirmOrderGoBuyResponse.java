/*
 * Describes the order that a buy confirmation returns: the amount to pay, the order number and id,
 * the order type and the gathering type. The amount is a double that reads as 0.0 when unset, the
 * four strings read as null when unset, and every field is read through a getter.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class NewConfirmOrderGoBuyResponse extends BaseResponse {
    private double payAmount;
    private String orderNo;
    private String orderId;
    private String orderType;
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

    public String getOrderType() {
        return orderType;
    }

    public String getGatheringType() {
        return gatheringType;
    }
}
