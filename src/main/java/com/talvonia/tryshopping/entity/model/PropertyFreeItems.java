package com.talvonia.tryshopping.entity.model;

public class PropertyFreeItems {
    private String feeType;
    private String unitPrice;
    private String unitName;
    private String quantity;
    private String feeTypeName;

    public String getFeeType() {
        return feeType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }
}
