/*
 * Read-only data for paying a fee: total, fee number, pay status, fee date, fee items and the
 * coupons offered.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.model.PropertyFreeItems;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PropertyFreeToPayResponse extends BaseResponse {
    /**
     * A double that reads 0.0 when never set; no coupon deduction is applied in this class.
     */
    private double totalMoney;
    private String feeNo;
    private String payStatus;
    private String feeDate;
    private List<PropertyFreeItems> items;
    /**
     * Reuses PropertyCouponBean, the same entry type listed by PropertyCouponResponse.
     */
    private List<PropertyCouponBean> coupon;

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getFeeNo() {
        return feeNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getFeeDate() {
        return feeDate;
    }

    public List<PropertyFreeItems> getItems() {
        return items;
    }

    public List<PropertyCouponBean> getCoupon() {
        return coupon;
    }
}
