/*
 * Serializable consignee and address details: contact, phone, region names and codes, short
 * address, house number, distance and coordinates. Every field is public except address, which has
 * a getter and no setter.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class MakeMember implements Serializable {
    public String consignee;
    public String phone;
    private String address;
    public String deliveryDistance;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String simpleAddress;
    public String houseNumber;
    public String provinceCode;
    public String cityCode;
    public String regionCode;
    public String ypoint;
    public String xpoint;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
