/*
 * Reply of a coupon check that holds the coupon and its related member as two separate beans; each
 * getter returns null if the reply did not fill that part.
 */
package com.talvonia.tryshopping.entity.response.coupon;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CouponCheckResponse extends BaseResponse {
    private CouponMemberInfoBean member;
    private CouponBean coupon;

    public CouponMemberInfoBean getMember() {
        return member;
    }

    public CouponBean getCoupon() {
        return coupon;
    }
}
