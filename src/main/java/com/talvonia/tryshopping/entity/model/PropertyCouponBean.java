package com.talvonia.tryshopping.entity.model;

public class PropertyCouponBean {
    private String imageUrlFull;
    private String title;
    private String details;
    private String groupName;
    private String endDate;
    private boolean select;
    private String couponId;
    private String price;
    private String useLimitAmt;
    private boolean isSelect;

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
        return select;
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

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
