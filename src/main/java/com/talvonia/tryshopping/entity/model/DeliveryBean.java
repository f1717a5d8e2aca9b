/*
 * Serializable pickup and delivery record with five public string fields; getters and setters
 * cover only companyName, takeDate and address, so deliveryDate and syscompanyPickupLocationName
 * are read and written through the fields directly.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
    public String companyName;//公司名称
    public String takeDate;//提货时间
    public String address;//详细地址
    public String deliveryDate;//发货时间
    public String syscompanyPickupLocationName;//公司仓库

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
