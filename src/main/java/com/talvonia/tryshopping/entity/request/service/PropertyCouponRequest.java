/*
 * Builds a paged coupon-list request with one data type filter.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 优惠券相关接口
 */

@ApiCode("/core/app/UserCenter/Coupon/List")
public class PropertyCouponRequest extends PageRequest {
    //可选数据类型：可用，已使用，已过期
    private String dataType;

    /**
     * Any string is accepted; the allowed values appear only in the field comment.
     */
    public PropertyCouponRequest(String dataType) {
        this.dataType = dataType;
    }
}
