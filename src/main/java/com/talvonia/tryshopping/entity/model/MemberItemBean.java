/*
 * One member record holding identity, contact, consignee, grade, tags, staff links, points, card
 * and selection state. It is Serializable, and its tags hold Labels objects, which are
 * Serializable too. Most fields are public and many also have getters and setters. consigneeAddr,
 * consigneeName, consigneePhone and headImage are private, and headImage has only a getter.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;
import java.util.List;

public class MemberItemBean implements Serializable {
    public String memberId;
    public String userName;
    public String phone;
    /**
     * oriPhone is a field separate from phone and has no accessors, so setPhone never touches it.
     */
    public String oriPhone;
    public String sex;
    private String consigneeAddr;
    private String consigneeName;
    private String consigneePhone;
    public String gradeName;
    public String birthDate;
    public List<Labels> tags;
    public String remark;
    public String businessStaffId;
    public String businessStaffName;
    public String memberName;
    public String address;
    public double integral;
    public String cardNo;
    public String staffId;
    public String staffName;
    private String headImage;
    public List<String> sysTags;
    /**
     * applyStatus and the other fields below it have no accessors and are read and written
     * directly.
     */
    public int applyStatus;
    /**
     * userSelect is a plain boolean that defaults to false for every new object.
     */
    public boolean userSelect;
    public String grade;
    public String idCardQrCode;
    public String addressId;
    public int shoppingcardCanUse;
    public String exclusiveCompanyName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<Labels> getTags() {
        return tags;
    }

    /**
     * memberName and userName are separate fields with separate accessors, so setting one does not
     * change the other.
     */
    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getIntegral() {
        return integral;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public MemberItemBean() {
    }

    /**
     * Sets only the id and member name; every other field keeps its default of null, 0 or false.
     */
    public MemberItemBean(String memberId, String memberName) {
        this.memberId = memberId;
        this.memberName = memberName;
    }
}
