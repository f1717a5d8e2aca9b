/*
 * Serializable, read-only record of a staff member: display name, user name, QR code image address
 * and staff id.
 */
package com.talvonia.tryshopping.entity.model;

public class GuideInfoBean implements java.io.Serializable {
    private String staffName;
    private String userName;
    private String qrCodeUrl;
    private String staffId;

    public String getStaffName() {
        return staffName;
    }

    public String getUserName() {
        return userName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getStaffId() {
        return staffId;
    }
}
