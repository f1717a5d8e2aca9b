/*
 * Read-only shelf record with nine private fields and one getter each. Nothing here assigns them,
 * so unset values read as null or 0.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class StockBean {
    private String shelfId;
    private String shelfNo;
    private String createName;
    private String shelfDate;
    private String shelfType;
    /**
     * Text, while totalMoney is a double; parse it before any arithmetic.
     */
    private String totalQuantity;
    private double totalMoney;
    private String whsName;
    private String itemTypes;

    public String getShelfId() {
        return shelfId;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getShelfDate() {
        return shelfDate;
    }

    public String getShelfType() {
        return shelfType;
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
