/*
 * Serializable child profile with birth date, mbId, name, sex and place. Only sex and place have
 * setters; birthDate and name are public, and mbId can change only through reflection or
 * deserialisation.
 */
package com.talvonia.tryshopping.entity.model.member;

public class BabyInfoBean implements java.io.Serializable {
    public String birthDate;
    private String mbId;
    public String name;
    private String sex;
    private String place;

    public String getBirthDate() {
        return birthDate;
    }

    public String getMbId() {
        return mbId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
