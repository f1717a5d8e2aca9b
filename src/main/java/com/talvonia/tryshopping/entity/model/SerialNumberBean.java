/*
 * Read-only payment record: pay type, amount as a double, creation date, status and gid. The
 * amount reads 0.0 when unset, while the String fields read null.
 */
package com.talvonia.tryshopping.entity.model;

public class SerialNumberBean {
    private String payType;
    private double payAmount;
    private String createDate;
    private String status;
    private String gid;

    public String getPayType() {
        return payType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getGid() {
        return gid;
    }
}
