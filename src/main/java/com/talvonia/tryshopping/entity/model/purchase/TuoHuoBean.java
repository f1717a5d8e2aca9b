/*
 * Read-only summary keyed by purchaseReturnId. Its nine private fields have getters and no
 * setters, so values stay null or 0 unless set reflectively.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class TuoHuoBean {
    private String purchaseReturnId;
    private String purchaseReturnNo;
    private String purchaseReturnStatusName;
    private String createName;
    private String createDate;
    /**
     * Text, while totalMoney is a double; parse it before any arithmetic and handle null.
     */
    private String totalQuantity;
    private double totalMoney;
    private String whsName;
    private String itemTypes;

    public String getPurchaseReturnId() {
        return purchaseReturnId;
    }

    public String getPurchaseReturnNo() {
        return purchaseReturnNo;
    }

    public String getPurchaseReturnStatusName() {
        return purchaseReturnStatusName;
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
