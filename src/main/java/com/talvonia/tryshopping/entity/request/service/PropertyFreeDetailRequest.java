/*
 * Carries one fee id, set in the constructor, for the fee detail path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 物业欠费详情接口
 */

@ApiCode("/core/app/Estate/Fee/Detail")
public class PropertyFreeDetailRequest extends BaseRequest {
    //缴费编号
    private String feeId;

    /**
     * The id is stored without a check.
     */
    public PropertyFreeDetailRequest(String feeId) {
        this.feeId = feeId;
    }
}
