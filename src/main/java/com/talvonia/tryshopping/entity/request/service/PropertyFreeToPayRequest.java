/*
 * Carries one fee id, set once, for the to-pay path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 物业欠费支付
 */

@ApiCode("/core/app/Estate/Fee/ToPay")
public class PropertyFreeToPayRequest extends BaseRequest {
    //缴费编号
    private String feeId;

    /**
     * The id is stored as passed.
     */
    public PropertyFreeToPayRequest(String feeId) {
        this.feeId = feeId;
    }
}
