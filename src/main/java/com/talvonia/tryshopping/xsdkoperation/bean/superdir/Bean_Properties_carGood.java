/*
 * Name and value string pair, marked Serializable for Java object serialization.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Properties_carGood implements java.io.Serializable {
    public String name;
    public String value;
}
