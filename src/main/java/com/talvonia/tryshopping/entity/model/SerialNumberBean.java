package com.talvonia.tryshopping.entity.model;

public class SerialNumberBean {
    private String payType;
    private double payAmount;
    private String createDate;
    private String status;

    public String getPayType() {
        return payType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }
}
