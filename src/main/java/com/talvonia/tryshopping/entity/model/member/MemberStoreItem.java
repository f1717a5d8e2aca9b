/*
 * Stored-value record with gtype, amount, date, status and the staff member attached to it.
 */
package com.talvonia.tryshopping.entity.model.member;

public class MemberStoreItem {
    private int gtype;
    private double amount;
    private String createDate;
    private String status;
    public Staff staff;

    public int getGtype() {
        return gtype;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A static nested class, so a Staff needs no outer instance; the staff field stays null when
     * unset.
     */
    public static class Staff {
        public String staffName;
    }
}
