/*
 * Serializable row with money and payAmount as doubles and a payTypeName string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

public class DhItems_Bean implements java.io.Serializable {
    public double money;
    public double payAmount;
    public String payTypeName;
}
