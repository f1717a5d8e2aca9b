/*
 * Holds consignee, phone, address and delivery type as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

public class Bean_Address_daifa {
    public String consignee;
    public String phone;
    public String address;
    public String deliveryType;
}
