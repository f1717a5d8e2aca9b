/*
 * Serializable plan entry. sptype and items are public, while the remaining fields are private,
 * with getters and no setters.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import java.util.List;

public class OrderconfirmPlans implements java.io.Serializable {
    private String planId;
    public String sptype;
    private String planTitle;
    private String isAvailable;
    /**
     * Serializing this object also serializes each list element and the coupon, so their types
     * must be serializable, or writing fails with NotSerializableException.
     */
    public List<Bean_ShopcartOrderGiftsItem> items;
    private String giveTypeCode;
    /**
     * A primitive int, so an unset value reads as 0, not null.
     */
    private int memberIntegral;
    private CouponBean coupon;
    private double promotionPrice;

    public String getPlanId() {
        return planId;
    }

    public String getSptype() {
        return sptype;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getGiveTypeCode() {
        return giveTypeCode;
    }

    public int getMemberIntegral() {
        return memberIntegral;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }
}
