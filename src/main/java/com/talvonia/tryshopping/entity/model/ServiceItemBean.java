/*
 * Read-only service order summary: ids, status codes, type code and name, source, date, member
 * name, item types, quantity and total. Status fields are raw Strings, and no constants for them
 * are defined here.
 */
package com.talvonia.tryshopping.entity.model;

public class ServiceItemBean {
    private String serviceId;
    private String payStatus;
    private String serviceStatus;
    private String serviceNo;
    private String serviceTypeCode;
    private String serviceTypeName;
    private String source;
    /**
     * totalMoney is the only numeric field; it reads 0.0 when unset.
     */
    private double totalMoney;
    private String serviceDate;
    private String memberName;
    private String itemTypes;
    /**
     * totalQuantity is a String, so summing quantities across items needs parsing, unlike
     * totalMoney.
     */
    private String totalQuantity;

    public String getServiceId() {
        return serviceId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getSource() {
        return source;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }
}
