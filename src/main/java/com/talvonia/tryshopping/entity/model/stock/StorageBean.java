/*
 * Serializable summary of one incoming stock document: ids, number, date, status, type and
 * warehouse names as strings, plus double totals and an int cancel flag. The public fields can be
 * used directly. Getters and setters exist for all of them except cancelFlag and whsInStatusName,
 * which are reachable only as fields. The class does no validation, and dates stay as unparsed
 * strings.
 */
package com.talvonia.tryshopping.entity.model.stock;

import java.io.Serializable;

public class StorageBean implements Serializable {
    /**
     * An int with no accessor; the class never reads it.
     */
    public int cancelFlag;
    public String createName;
    public String itemTypes;
    /**
     * Money and quantity are doubles, so sums built from them can carry binary rounding error.
     */
    public double totalMoney;
    public double totalQuantity;
    public String whsInDate;
    public String whsInId;
    public String whsInNo;
    /**
     * Both the raw status string and its display name are stored, and nothing here keeps them in
     * step.
     */
    public String whsInStatus;
    public String whsInStatusName;
    public String whsInTypeName;
    public String whsName;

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

    public double getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getWhsInDate() {
        return this.whsInDate;
    }

    public void setWhsInDate(String whsInDate) {
        this.whsInDate = whsInDate;
    }

    public String getWhsInStatus() {
        return this.whsInStatus;
    }

    public void setWhsInStatus(String whsInStatus) {
        this.whsInStatus = whsInStatus;
    }

    public String getWhsInTypeName() {
        return this.whsInTypeName;
    }

    public void setWhsInTypeName(String whsInTypeName) {
        this.whsInTypeName = whsInTypeName;
    }
}
