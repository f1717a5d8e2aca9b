/*
 * Carries a list of CouponBean entries over BaseResponse; getDataLine returns the same list
 * reference, or null.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class OrderCouponResponse extends BaseResponse {
    private List<CouponBean> DataLine;

    public List<CouponBean> getDataLine() {
        return DataLine;
    }
}
