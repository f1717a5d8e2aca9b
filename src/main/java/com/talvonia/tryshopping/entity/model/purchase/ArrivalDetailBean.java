/*
 * Read-only detail view of one purchase record. Its fourteen private String fields each have a
 * plain getter and are never assigned in this class, so each reads as null unless it is filled
 * reflectively.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class ArrivalDetailBean {
    /**
     * Kept alongside purchaseStatusName as a separate field; nothing here keeps the two
     * consistent.
     */
    private String purchaseStatus;
    private String purchaseNo;
    private String createName;
    private String purchaseStatusName;
    private String createDate;
    private String supName;
    private String whsName;
    private String deliveryDate;
    private String totalQuantity;
    /**
     * Held as text, so totals need parsing, and a null or non-numeric value must be handled before
     * any arithmetic.
     */
    private String totalMoney;
    private String remark;
    private String returnStatus;
    private String whsId;
    private String supplierId;

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getPurchaseStatusName() {
        return purchaseStatusName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSupName() {
        return supName;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public String getWhsId() {
        return whsId;
    }

    public String getSupplierId() {
        return supplierId;
    }
}
