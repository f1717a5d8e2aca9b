/*
 * Reply describing one coupon, with its title, price, quantities, validity dates, detail text,
 * images, issuing company and open flag, all read through getters. The types differ by field:
 * issueQty and qty are strings, price is a primitive double, and isOpen is a primitive int that
 * defaults to 0.
 */
package com.talvonia.tryshopping.entity.response.coupon;

import com.talvonia.tryshopping.entity.model.CompanyBaseInfoBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CouponDetailResponse extends BaseResponse {
    private String imageUrlFull;
    private double price;
    private String issueQty;
    private String title;
    private String qty;
    private CompanyBaseInfoBean companyBaseInfo;
    private String beginDate;
    private String endDate;
    private String detail;
    /**
     * A boxed Double, unlike price, so it can be null; assigning a null getUseLimitAmt() result to
     * a primitive double throws a NullPointerException.
     */
    private Double useLimitAmt;
    private String imageUrl;
    private int isOpen;

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public double getPrice() {
        return price;
    }

    public String getIssueQty() {
        return issueQty;
    }

    public String getTitle() {
        return title;
    }

    public String getQty() {
        return qty;
    }

    public CompanyBaseInfoBean getCompanyBaseInfo() {
        return companyBaseInfo;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDetail() {
        return detail;
    }

    public Double getUseLimitAmt() {
        return useLimitAmt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
