/*
 * One car entry: name, id, alphabet and logo strings, grouped by BeanCarList.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Data_car {
    public String name;
    public String id;
    public String alphabet;
    public String logo;
}
