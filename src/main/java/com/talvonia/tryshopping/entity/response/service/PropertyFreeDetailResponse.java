/*
 * Read-only detail of one fee record: fee date, pay status, pay date, item list, and total and
 * coupon amounts.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyFreeItems;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PropertyFreeDetailResponse extends BaseResponse {
    private String feeDate;
    private String payStatus;
    private String payDate;
    private List<PropertyFreeItems> items;
    /**
     * Both amounts are doubles that read 0.0 when unset; they are kept apart and no net figure is
     * computed here.
     */
    private double totalMoney;
    private double couponMoney;

    public String getFeeDate() {
        return feeDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayDate() {
        return payDate;
    }

    public List<PropertyFreeItems> getItems() {
        return items;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }
}
