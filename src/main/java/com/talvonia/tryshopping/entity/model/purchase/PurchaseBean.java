/*
 * Serializable, read-only summary of one order. Its ten private fields have getters and no setters
 * and are never assigned here, so they stay null or 0 unless filled reflectively or by
 * deserialization.
 */
package com.talvonia.tryshopping.entity.model.purchase;

import java.io.Serializable;

public class PurchaseBean implements Serializable {
    private String porderId;
    private String porderNo;
    private String porderStatusName;
    /**
     * The raw status, kept separately from the display name above.
     */
    private String porderStatus;
    private String createName;
    private String createDate;
    /**
     * Text, while totalMoney is a double; parse it before summing quantities.
     */
    private String totalQuantity;
    private double totalMoney;
    private String whsName;
    private String itemTypes;

    public String getPorderId() {
        return porderId;
    }

    public String getPorderNo() {
        return porderNo;
    }

    public String getPorderStatusName() {
        return porderStatusName;
    }

    public String getPorderStatus() {
        return porderStatus;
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
