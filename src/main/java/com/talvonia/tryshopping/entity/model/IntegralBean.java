package com.talvonia.tryshopping.entity.model;

public class IntegralBean {
    private String createDate;
    private String memo;
    private int integral;
    private String typeName;

    public String getCreateDate() {
        return createDate;
    }

    public String getMemo() {
        return memo;
    }

    public int getIntegral() {
        return integral;
    }

    public String getTypeName() {
        return typeName;
    }
}
