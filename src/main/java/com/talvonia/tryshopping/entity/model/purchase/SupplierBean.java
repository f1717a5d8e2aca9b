/*
 * Serializable, read-only supplier record. Each of its thirteen private fields is exposed by a
 * getter and never assigned in this class.
 */
package com.talvonia.tryshopping.entity.model.purchase;

import java.io.Serializable;

public class SupplierBean implements Serializable {
    private String supName;
    private String createName;
    private String createDate;
    private String linkMan;
    private String phone;
    /**
     * The address parts are separate strings. This class does not join them, and each part may be
     * null.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    private String address;
    private String remark;
    private String supplierId;
    private String sex;
    /**
     * An int, not a boolean. Values other than 0 and 1 are not ruled out here, and an unset field
     * reads as 0.
     */
    private int isActive;

    public String getSupName() {
        return supName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSex() {
        return sex;
    }

    public int getIsActive() {
        return isActive;
    }
}
