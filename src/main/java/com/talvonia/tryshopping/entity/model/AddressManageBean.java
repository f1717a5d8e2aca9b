/*
 * Holds one delivery address: three region levels, each as a name and a code, plus the street
 * address, house number, contact name and phone, coordinates and a default flag. It is
 * Serializable so it can be passed whole. Apart from the public houseNumber field, only name and
 * phone can be changed after construction, and the other fields come from the thirteen-argument
 * constructor.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class AddressManageBean implements Serializable {
    private String provinceName;
    private String cityName;
    private String regionName;
    private String address;
    private String addressId;
    private String name;
    private String phone;
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    /**
     * isDefault is an int flag, not a boolean, and nothing here restricts it to particular values.
     */
    private int isDefault;
    /**
     * houseNumber is public and has no getter, so callers read and write the field itself.
     */
    public String houseNumber;
    /**
     * The coordinates are kept as strings, so any conversion to numbers happens outside this
     * class.
     */
    private String ypoint;
    private String xpoint;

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

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getYpoint() {
        return ypoint;
    }

    public String getXpoint() {
        return xpoint;
    }

    /**
     * Leaves every string null and isDefault at 0.
     */
    public AddressManageBean() {
    }

    /**
     * Parameters run code-then-name for province, city and region, which differs from the field
     * order, so arguments must follow this signature. Each argument is stored as given, without
     * checks.
     */
    public AddressManageBean(String name, String phone, String provinceCode, String provinceName, String cityCode, String cityName, String regionCode, String regionName, String address, String houseNumber, String ypoint, String xpoint, int isDefault) {
        this.name = name;
        this.phone = phone;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.address = address;
        this.houseNumber = houseNumber;
        this.ypoint = ypoint;
        this.xpoint = xpoint;
        this.isDefault = isDefault;
    }
}
