/*
 * Sends a fee id, the amount to pay and a list of coupon ids to the Estate/Fee/wxPay path.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * It keys on a fee id rather than an order id, and couponIds is kept by reference.
 */
@ApiCode("/core/app/Estate/Fee/wxPay")
public class WxPayFreeRequest extends BaseRequest {
    /** 账单Id */
    private String feeId;

    /** 需支付金额 */
    private double payAmount;
    /** 优惠券id列表 */
    private List<String> couponIds;

    public WxPayFreeRequest(String feeId, double payAmount, List<String> couponIds) {
        this.feeId = feeId;
        this.payAmount = payAmount;
        this.couponIds = couponIds;
    }
}
