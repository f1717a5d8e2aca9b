/*
 * One fee line: type code and name, unit price, unit name and quantity, all read-only. This class
 * computes no line amount from unitPrice and quantity; 2.5 units at 4.0 yields 10.0 only if a
 * caller multiplies them.
 */
package com.talvonia.tryshopping.entity.model;

public class PropertyFreeItems {
    private String feeType;
    private double unitPrice;
    private String unitName;
    private double quantity;
    private String feeTypeName;

    public String getFeeType() {
        return feeType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }
}
