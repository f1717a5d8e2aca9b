/*
 * Carries one dataType string for the Coupon/getList ApiCode path and extends PageRequest rather
 * than BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.coupon;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Coupon/getList")
public class CouponRequest extends PageRequest {

    private String dataType;

    public CouponRequest(String dataType) {
        this.dataType = dataType;
    }

}
