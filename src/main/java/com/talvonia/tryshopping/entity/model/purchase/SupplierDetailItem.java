/*
 * Read-only row holding a number and its type, a status and its display name, the creator, a date
 * and totals, none of them assigned in this class.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class SupplierDetailItem {
    private String no;
    private String statusName;
    private String status;
    private String createName;
    private String createDate;
    private String itemTypes;
    /**
     * Text, while totalMoney is a double, so the quantity needs parsing before any arithmetic.
     */
    private String totalQuantity;
    private double totalMoney;
    private String noType;

    public String getNo() {
        return no;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getNoType() {
        return noType;
    }
}
