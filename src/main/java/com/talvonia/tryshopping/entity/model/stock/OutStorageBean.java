/*
 * Serializable record of one outgoing stock document, made of strings and doubles: ids, numbers,
 * dates, names, status, type, totals and a cancel flag. Every field is public. Only some have
 * getter and setter pairs, so cancelFlag, inCompanyName, whsDate, whsId, whsNo, whsStatusName and
 * whsTypeName can be reached only as fields. The class does no parsing or checking; dates stay as
 * strings in whatever format was stored.
 */
package com.talvonia.tryshopping.entity.model.stock;

import java.io.Serializable;

public class OutStorageBean implements Serializable {
    /**
     * Kept as an int with no accessor; the class never reads it, so its meaning depends on whoever
     * sets it.
     */
    public int cancelFlag;
    public String createName;
    public String inCompanyName;
    public String itemTypes;
    /**
     * The totals are doubles, so money sums may show binary rounding error, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double totalMoney;
    public double totalQuantity;
    public String whsDate;
    public String whsId;
    public String whsName;
    public String whsNo;
    public String whsOutDate;
    public String whsOutId;
    public String whsOutNo;
    /**
     * Both the raw status string and its display name are stored; nothing here keeps the two
     * consistent.
     */
    public String whsOutStatus;
    public String whsOutStatusName;
    public String whsOutTypeCode;
    public String whsOutTypeName;
    public String whsStatusName;
    public String whsTypeName;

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

    public String getCreateName() {
        return this.createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public double getTotalQuantity() {
        return this.totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getWhsOutDate() {
        return this.whsOutDate;
    }

    public void setWhsOutDate(String whsOutDate) {
        this.whsOutDate = whsOutDate;
    }

    public String getWhsName() {
        return this.whsName;
    }

    public void setWhsName(String whsName) {
        this.whsName = whsName;
    }

    public String getItemTypes() {
        return this.itemTypes;
    }

    public void setItemTypes(String itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getWhsOutStatus() {
        return this.whsOutStatus;
    }

    public void setWhsOutStatus(String whsOutStatus) {
        this.whsOutStatus = whsOutStatus;
    }

    public String getWhsOutStatusName() {
        return this.whsOutStatusName;
    }

    public void setWhsOutStatusName(String whsOutStatusName) {
        this.whsOutStatusName = whsOutStatusName;
    }

    public double getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getWhsOutTypeCode() {
        return this.whsOutTypeCode;
    }

    public void setWhsOutTypeCode(String whsOutTypeCode) {
        this.whsOutTypeCode = whsOutTypeCode;
    }

    public String getWhsOutTypeName() {
        return this.whsOutTypeName;
    }

    public void setWhsOutTypeName(String whsOutTypeName) {
        this.whsOutTypeName = whsOutTypeName;
    }
}
