/*
 * Row with MTypeName, a float SaleAmount and a double SaleCount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DataAnalysis_Type_DateJson {
    public String MTypeName;
    public float SaleAmount;
    public double SaleCount;
}
