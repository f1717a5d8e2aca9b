/*
 * Need order summary with number, status, creator, date, item types, quantity, money, id, status
 * name and nTypeName.
 */
package com.talvonia.tryshopping.entity.model.need;

public class NeedBean {
    public String needNo;
    private String needStatus;
    public String createName;
    public String createDate;
    private String itemTypes;
    public double totalQuantity;
    /**
     * totalMoney is private and totalQuantity public, yet both have getters; each double reads 0.0
     * when unset.
     */
    private double totalMoney;
    private String needId;
    public String needStatusName;
    /**
     * needStatusName and nTypeName have no getters and are read as public fields.
     */
    public String nTypeName;

    public String getNeedNo() {
        return needNo;
    }

    public String getNeedStatus() {
        return needStatus;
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

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getNeedId() {
        return needId;
    }
}
