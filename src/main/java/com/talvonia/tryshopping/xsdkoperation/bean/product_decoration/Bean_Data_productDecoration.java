/*
 * One decoration entry: code, name and an int isRequired flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.product_decoration;

public class Bean_Data_productDecoration {
    public String code;
    public String name;
    public int isRequired;
}
