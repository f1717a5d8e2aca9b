/*
 * Reply for paying the remaining amount of an order, with amounts as doubles, order identifiers,
 * the payment type and deduction details. Five fields are private with getters, while deductInfo,
 * isVerification, refundAmount, orderType and realMoney are public and read directly.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.shopcart.DeductInfoBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ToResiduePayResponse extends BaseResponse {
    private double payAmount;
    private String orderNo;
    private String orderId;
    private String gatheringType;
    private double earnestMoney;
    public DeductInfoBean deductInfo;
    public String isVerification;
    public double refundAmount;
    public String orderType;
    public double realMoney;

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

    public double getEarnestMoney() {
        return earnestMoney;
    }
}
