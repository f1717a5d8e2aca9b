/*
 * Read-only confirmation record with a name, date, description and amount.
 */
package com.talvonia.tryshopping.entity.model;

public class ServiceConfirmBean {
    private String confirmName;
    private String confirmDate;
    /**
     * The only numeric field; it reads 0.0 when unset, unlike the String fields, which read null.
     */
    private double confirmMoney;
    private String confirmDesc;

    public String getConfirmName() {
        return confirmName;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public double getConfirmMoney() {
        return confirmMoney;
    }

    public String getConfirmDesc() {
        return confirmDesc;
    }
}
