/*
 * Plain holder of an order number and order id as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_AddOrder {
    public String orderNo;
    public String orderId;
}
