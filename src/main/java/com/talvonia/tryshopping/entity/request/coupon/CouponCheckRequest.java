/*
 * Wraps one sn value for the Coupon/Check ApiCode path. Unlike the private fields of the sibling
 * requests, this field is package-private.
 */
package com.talvonia.tryshopping.entity.request.coupon;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Coupon/Check")
public class CouponCheckRequest extends BaseRequest {

    String sn;

    public CouponCheckRequest(String sn) {
        this.sn = sn;
    }
}
