/*
 * Holds a single service_name string field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

public class Bean_serviceList {
    public String service_name;
}
