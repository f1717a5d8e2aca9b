/*
 * Serializable member profile with name, sex, phone and id. Name, sex and phone have setters, so
 * callers can fill or edit them; id has only a getter and stays null unless set by reflection or
 * deserialisation.
 */
package com.talvonia.tryshopping.entity.model.coupon;

import java.io.Serializable;

public class CouponMemberInfoBean implements Serializable {
    private String userName;
    private String sex;
    private String phone;
    private String id;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }
}
