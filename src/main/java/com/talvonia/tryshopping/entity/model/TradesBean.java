/*
 * Order summary that mixes private fields exposed by getters with public fields read directly.
 * realMoney, refundAmount and realSpendingAmount are doubles that read 0.0 when unset, while
 * quantities and item types are Strings.
 */
package com.talvonia.tryshopping.entity.model;

public class TradesBean {
    /**
     * These private fields have getters but no setters, so only reflection can change them.
     */
    private String payStatus;
    private String orderStatus;
    public String orderNo;
    private String totalQuantity;
    private String orderType;
    private String source;
    public String orderDate;
    public double realMoney;
    private String itemTypes;
    private String memberName;
    /**
     * Apart from orderId, the fields from here down have no getters, so callers read them
     * directly.
     */
    public String cashierName;
    public String orderId;
    public String payStatusName;
    public String orderStatusName;
    public String docTypeName;
    public double refundAmount;
    public double realSpendingAmount;

    public String getPayStatus() {
        return payStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSource() {
        return source;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrderId() {
        return orderId;
    }
}
