/*
 * Serializable detail of one incoming stock document: cancel information, creation data, numbers,
 * dates, remark, warehouse and type names, and double totals. Accessors exist for ids, number,
 * dates, totals, remark, warehouse, creator and type. cancelDate, cancelId, cancelName,
 * cancelRemark, outOrderNo and whsStatusName are public fields only. Unlike OutStorageDetailBean
 * this class implements Serializable.
 */
package com.talvonia.tryshopping.entity.model.stock;

import java.io.Serializable;

public class StorageDetailBean implements Serializable {
    /**
     * These cancel fields have no getters, so anything that reads properties through accessor
     * methods will not see them.
     */
    public String cancelDate;
    public String cancelId;
    public String cancelName;
    public String cancelRemark;
    public String createDate;
    public String createName;
    public String outOrderNo;
    public String remark;
    /**
     * Totals are stored as given, and nothing here adds them up from line data.
     */
    public double totalMoney;
    public double totalQuantity;
    public String whsInDate;
    public String whsInId;
    public String whsInNo;
    public String whsInTypeName;
    public String whsName;
    public String whsStatusName;

    public String getWhsInId() {
        return this.whsInId;
    }

    public void setWhsInId(String whsInId) {
        this.whsInId = whsInId;
    }

    public String getWhsInNo() {
        return this.whsInNo;
    }

    public void setWhsInNo(String whsInNo) {
        this.whsInNo = whsInNo;
    }

    public String getWhsInDate() {
        return this.whsInDate;
    }

    public void setWhsInDate(String whsInDate) {
        this.whsInDate = whsInDate;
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

    public String getCreateName() {
        return this.createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getWhsInTypeName() {
        return this.whsInTypeName;
    }

    public void setWhsInTypeName(String whsInTypeName) {
        this.whsInTypeName = whsInTypeName;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
