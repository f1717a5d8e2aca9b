/*
 * Groups fee items under an id, date and pay status with a stored total. totalMoney is not
 * computed from the items here, and getItems returns the list itself, so edits through it change
 * this bean.
 */
package com.talvonia.tryshopping.entity.model;

import java.util.List;

public class PropertyFreeBean {
    private String fid;
    private String feeDate;
    private String payStatus;
    private List<PropertyFreeItems> items;
    private double totalMoney;

    public String getFid() {
        return fid;
    }

    public String getFeeDate() {
        return feeDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public List<PropertyFreeItems> getItems() {
        return items;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
