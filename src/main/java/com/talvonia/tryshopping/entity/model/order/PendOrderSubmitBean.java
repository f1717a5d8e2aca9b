/*
 * Serializable set of values for submitting a pending order: user, document type, expiry, bill
 * day, delivery, deduction flag, remark, discount, plan, pid, message code and coupon ids. Every
 * field is private with a getter and no setter or constructor, so values arrive only through
 * reflection or deserialisation; otherwise the Strings read null, billDay 0 and discountMoney 0.0.
 */
package com.talvonia.tryshopping.entity.model.order;

import java.io.Serializable;
import java.util.List;

public class PendOrderSubmitBean implements Serializable {
    private String userId;
    private String userName;
    private String docType;
    private String takeExpiryDate;
    private int billDay;
    private String deliveryType;
    private String isDeduct;
    private String remark;
    private double discountMoney;
    private String planId;
    private String pid;
    private String msgCode;
    /**
     * getCouponIds returns this list itself, which is null when unset.
     */
    private List<String> couponIds;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDocType() {
        return docType;
    }

    public String getTakeExpiryDate() {
        return takeExpiryDate;
    }

    public int getBillDay() {
        return billDay;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getIsDeduct() {
        return isDeduct;
    }

    public String getRemark() {
        return remark;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPid() {
        return pid;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public List<String> getCouponIds() {
        return couponIds;
    }
}
