/*
 * Detail row tying a docCode and docTypeName to provisionCode, provisionName and provisionDate,
 * with the quantity, provision, rule and total amounts all held as doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DataLine_jxmx {
    public String companyName;
    public String docCode;
    public String docTypeName;
    public String provisionCode;
    public String provisionDate;
    public double provisionMoney;
    public String provisionName;
    public double provisionQuantity;
    public double quantity;
    public double ruleMoney;
    public String ruleName;
    public double totalMoney;
}
