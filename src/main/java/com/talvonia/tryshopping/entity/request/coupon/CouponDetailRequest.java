/*
 * Holds a single couponID, settable only through the constructor, for the Coupon/Detail ApiCode
 * path.
 */
package com.talvonia.tryshopping.entity.request.coupon;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Coupon/Detail")
public class CouponDetailRequest extends BaseRequest {

    private String couponID;

    public CouponDetailRequest(String couponID) {
        this.couponID = couponID;
    }
}
