/*
 * Refund or exchange summary with number, type, status, member, source, dates, item types, totals,
 * creator and id.
 */
package com.talvonia.tryshopping.entity.model.exchange;

public class ExchangeIndexBean {
    public String refundNo;
    public String rgTypeName;
    /**
     * The private fields have getters but no setters; refundStatusName and memberPhone are public
     * and have no getter.
     */
    private String refundStatus;
    public String memberName;
    private String source;
    public String createDate;
    private String itemTypes;
    /**
     * totalQuantity and totalMoney are doubles that read 0.0 when unset, unlike the text
     * quantities in several other beans.
     */
    private double totalQuantity;
    public double totalMoney;
    public String createName;
    private String id;
    public String refundStatusName;
    public String memberPhone;

    public String getRefundNo() {
        return refundNo;
    }

    public String getRgTypeName() {
        return rgTypeName;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSource() {
        return source;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getCreateName() {
        return createName;
    }

    public String getId() {
        return id;
    }
}
