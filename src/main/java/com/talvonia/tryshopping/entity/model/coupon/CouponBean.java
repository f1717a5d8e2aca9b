/*
 * Serializable coupon record that mixes private fields behind getters with public fields read
 * directly. It covers usage state, limits, time windows, dates, price, discount, serial number,
 * quantity and selection.
 */
package com.talvonia.tryshopping.entity.model.coupon;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * isUsed is an int while isExpire and isSelect are Strings, so each flag is checked in a
     * different way.
     */
    private int isUsed;
    private String isExpire;
    public boolean isShowDetail;
    /**
     * useLimitAmt is public and also has a getter, so both paths read the same value.
     */
    public int useLimitType;
    public double useLimitAmt;
    private String title;
    public String useTimeQuantums;
    public String detail;
    private String beginDate;
    private String endDate;
    public int couponType;
    private double price;
    private double discount;
    public String cardSecretPrice;
    private String sn;
    public String couponId;
    /**
     * isSelect() returns this String, not a boolean, despite its boolean-style name; setIsSelect
     * is the only setter in the class.
     */
    private String isSelect;
    private String imageUrlFull;
    private String qty;
    public String dateTypeCode;
    public String days;

    public int getIsUsed() {
        return isUsed;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public double getUseLimitAmt() {
        return useLimitAmt;
    }

    public String getTitle() {
        return title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public String getSn() {
        return sn;
    }

    public String getCouponId() {
        return couponId;
    }

    public String isSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getQty() {
        return qty;
    }
}
