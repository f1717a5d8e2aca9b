/*
 * Holds the detail of one outgoing stock document: cancel information, contact and delivery
 * strings, dates, totals and names. Unlike OutStorageBean it does not implement Serializable, so
 * Java serialization of it, or of an object that holds it, fails. Accessors cover only ids, date,
 * totals, remark, warehouse, type and creator. The cancel, contact, logistics, department,
 * posting, source, outOrderNo and status-name fields are reachable only as public fields.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class OutStorageDetailBean {
    public String cancelDate;
    public String cancelId;
    public String cancelName;
    public String cancelRemark;
    /**
     * These contact and logistics strings have no getters, so anything that finds properties
     * through accessor methods will not see them.
     */
    public String conAddress;
    public String contacts;
    public String contactsPhone;
    public String createDate;
    public String createName;
    public String departmentName;
    public String logisticsNumber;
    public String logisticsProviders;
    public String outOrderNo;
    public String postingDate;
    public String remark;
    public String sourceType;
    /**
     * The totals are plain doubles with default 0.0, and nothing here derives them from line data.
     */
    public double totalMoney;
    public double totalQuantity;
    public String whsName;
    public String whsOutDate;
    public String whsOutId;
    public String whsOutNo;
    public String whsOutStatusName;
    public String whsOutTypeName;

    public String getWhsOutId() {
        return this.whsOutId;
    }

    public void setWhsOutId(String whsOutId) {
        this.whsOutId = whsOutId;
    }

    public String getWhsOutNo() {
        return this.whsOutNo;
    }

    public void setWhsOutNo(String whsOutNo) {
        this.whsOutNo = whsOutNo;
    }

    public String getWhsOutDate() {
        return this.whsOutDate;
    }

    public void setWhsOutDate(String whsOutDate) {
        this.whsOutDate = whsOutDate;
    }

    public double getTotalQuantity() {
        return this.totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWhsName() {
        return this.whsName;
    }

    public void setWhsName(String whsName) {
        this.whsName = whsName;
    }

    public String getWhsOutTypeName() {
        return this.whsOutTypeName;
    }

    public void setWhsOutTypeName(String whsOutTypeName) {
        this.whsOutTypeName = whsOutTypeName;
    }

    public String getCreateName() {
        return this.createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
