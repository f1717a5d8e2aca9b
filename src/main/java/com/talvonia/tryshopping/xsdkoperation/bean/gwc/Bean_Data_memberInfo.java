/*
 * Three doubles, integral, shopping and service amounts, for Response_get_gwc_memberInfo.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_memberInfo {
    public double integral;
    public double shoppingAmount;
    public double serviceAmount;
}
