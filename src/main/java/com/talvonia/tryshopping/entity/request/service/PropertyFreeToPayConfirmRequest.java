/*
 * Bundles a fee id, pay type, total amount and chosen coupon ids into one payment request.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 确认支付
 */

@ApiCode("/core/app/Estate/Fee/AliPay")
public class PropertyFreeToPayConfirmRequest extends BaseRequest {
    //缴费编号
    private String feeId;
    //支付方式 zfb， wx， yl
    private String payType;
    //支付总金额
    private double payAmount;
    //优惠券ID列表
    private List<String> couponIds;

    /**
     * The amount is a primitive double, so it cannot be null, and no sign or range check is made.
     */
    public PropertyFreeToPayConfirmRequest(String feeId, String payType, double payAmount,
                                           List<String> couponIds) {
        this.feeId = feeId;
        // Only the three codes in the field comment have a meaning, but nothing here enforces
        // them.
        this.payType = payType;
        this.payAmount = payAmount;
        // A null or empty list is stored as is, and a non-null list is kept by reference.
        this.couponIds = couponIds;
    }
}
