/*
 * Holds just one string, shopCartKey, returned inside Response_buy_now.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_buy_now {
    public String shopCartKey;
}
