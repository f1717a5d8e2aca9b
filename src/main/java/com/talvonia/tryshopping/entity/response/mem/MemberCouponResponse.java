/*
 * PageResponse subclass with a CouponBean list behind a getter and two public string fields,
 * isValid and manualVerification, which callers access directly.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MemberCouponResponse extends PageResponse {
    public String isValid;
    public String manualVerification;
    private List<CouponBean> DataLine;

    public List<CouponBean> getDataLine() {
        return DataLine;
    }
}
