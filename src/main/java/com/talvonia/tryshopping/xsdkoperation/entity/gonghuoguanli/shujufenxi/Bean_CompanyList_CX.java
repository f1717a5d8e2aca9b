/*
 * Row with planName, staffName, a double totalMoney and a float useTimes.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_CompanyList_CX {
    public String planName;
    public String staffName;
    public double totalMoney;
    public float useTimes;
}
