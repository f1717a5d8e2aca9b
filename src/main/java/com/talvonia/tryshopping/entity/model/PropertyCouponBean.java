/*
 * Read-only view of a coupon: image, title, details, group, end date, id, price and use limit,
 * plus a selection flag. Only isSelect can be changed from outside, through setIsSelect; every
 * other private field has just a getter, so it keeps null unless filled by reflection.
 */
package com.talvonia.tryshopping.entity.model;

public class PropertyCouponBean {
    private String imageUrlFull;
    private String title;
    private String details;
    private String groupName;
    private String endDate;
    private boolean isSelect;
    private String couponId;
    /**
     * price and useLimitAmt are text, so numeric comparisons need parsing.
     */
    private String price;
    private String useLimitAmt;

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getPrice() {
        return price;
    }

    public String getUseLimitAmt() {
        return useLimitAmt;
    }
}
