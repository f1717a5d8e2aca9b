/*
 * Public-field record with a double totalQuantity; only ckvId has a getter, and the rest are read
 * directly.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class CheckBean {
    public String ckvId;
    public String ckvNo;
    public String ckvStatusName;
    public String itemTypeName;
    public String checkType;
    public double totalQuantity;
    public String userName;
    public String createDate;

    public String getCkvId() {
        return ckvId;
    }
}
