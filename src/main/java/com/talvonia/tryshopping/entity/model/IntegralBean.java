/*
 * Read-only record of one points entry: date, memo, amount as a double, and type name.
 */
package com.talvonia.tryshopping.entity.model;

public class IntegralBean {
    private String createDate;
    private String memo;
    private double integral;
    private String typeName;

    public String getCreateDate() {
        return createDate;
    }

    public String getMemo() {
        return memo;
    }

    public double getIntegral() {
        return integral;
    }

    public String getTypeName() {
        return typeName;
    }
}
