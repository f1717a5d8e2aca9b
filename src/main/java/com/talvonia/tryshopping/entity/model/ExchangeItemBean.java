/*
 * Read-only record of one refund or exchange: its number and id, status, reason code and name,
 * refund type, total amount and source. Each field has a getter only.
 */
package com.talvonia.tryshopping.entity.model;

public class ExchangeItemBean {
    private String refundNo;
    private String refundStatus;
    private String reasonTypeCode;
    private String reasonTypeName;
    private String refundType;
    /**
     * totalMoney is the only number here; status, type and source are strings, so they are
     * compared by string value.
     */
    private double totalMoney;
    private String refundId;
    private String source;

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getReasonTypeCode() {
        return reasonTypeCode;
    }

    public String getReasonTypeName() {
        return reasonTypeName;
    }

    public String getRefundType() {
        return refundType;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getSource() {
        return source;
    }
}
