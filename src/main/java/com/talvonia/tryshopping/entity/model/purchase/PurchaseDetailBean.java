/*
 * Read-only detail of one order with thirteen private fields and a getter for each. Nothing here
 * assigns them, so unset values read as null, or 0 for totalMoney.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class PurchaseDetailBean {
    private String porderNo;
    private String createName;
    private String createDate;
    private String supName;
    private String whsName;
    /**
     * Text, while totalMoney is a double; parse it before any numeric use and handle null.
     */
    private String totalQuantity;
    private double totalMoney;
    /**
     * Ids sit beside display names (whsId with whsName, supplierId with supName); nothing here
     * keeps each pair consistent.
     */
    private String whsId;
    private String supplierId;
    private String porderStatus;
    private String porderStatusName;
    private String deliveryDate;
    private String remark;

    public String getPorderNo() {
        return porderNo;
    }

    public String getCreateName() {
        return createName;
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

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getWhsId() {
        return whsId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getPorderStatus() {
        return porderStatus;
    }

    public String getPorderStatusName() {
        return porderStatusName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getRemark() {
        return remark;
    }
}
