package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberCouponResponse extends PageResponse {
    public String isValid;
    public String manualVerification;
    private int totalCount;
    private List<CouponBean> DataLine;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CouponBean> getDataLine() {
        return DataLine;
    }
}
