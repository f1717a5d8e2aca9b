package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

/**
 * Serializable option holding a redoubledId with the redoubledName and redoubledIdValue strings
 * and a redoubledMoney amount.
 */
public class Bean_huanbeilv implements java.io.Serializable {
    public String redoubledIdValue;
    public double redoubledMoney;
    public String redoubledId;
    public String redoubledName;
}
