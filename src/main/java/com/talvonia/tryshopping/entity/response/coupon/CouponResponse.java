/*
 * One page of CouponBean items in DataLine, with paging counts such as TotalCount coming from
 * PageResponse.
 */
package com.talvonia.tryshopping.entity.response.coupon;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class CouponResponse extends PageResponse {
    private List<CouponBean> DataLine;

    public List<CouponBean> getDataLine() {
        return DataLine;
    }
}
