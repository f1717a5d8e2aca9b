/*
 * One plan entry, a type name and a title, listed by Bean_Data_item.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Plans_item {
    public String planTypeName;
    public String planTitle;
}
