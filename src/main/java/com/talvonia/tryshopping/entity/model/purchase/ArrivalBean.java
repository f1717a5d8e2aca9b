/*
 * Serializable, read-only summary of one purchase record. Each field is private, with a getter and
 * no setter. Nothing in this class assigns them, so they stay null or 0 unless they are set
 * reflectively or by deserialization.
 */
package com.talvonia.tryshopping.entity.model.purchase;

import java.io.Serializable;

public class ArrivalBean implements Serializable {
    private String purchaseId;
    private String purchaseNo;
    private String purchaseStatusName;
    private String createName;
    private String createDate;
    /**
     * Held as a String, unlike totalMoney, so callers must parse it before any arithmetic.
     */
    private String totalQuantity;
    private double totalMoney;
    private String whsName;
    private String itemTypes;

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public String getPurchaseStatusName() {
        return purchaseStatusName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getItemTypes() {
        return itemTypes;
    }
}
