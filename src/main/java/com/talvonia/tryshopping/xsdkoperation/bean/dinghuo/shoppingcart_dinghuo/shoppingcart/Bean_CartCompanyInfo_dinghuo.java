/*
 * Serializable pair of an int needPay flag and a company name.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_CartCompanyInfo_dinghuo implements java.io.Serializable {
    public int needPay;
    public String companyName;
}
