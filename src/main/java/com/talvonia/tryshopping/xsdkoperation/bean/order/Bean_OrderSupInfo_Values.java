package com.talvonia.tryshopping.xsdkoperation.bean.order;

/**
 * Serializable pair of a valueName label and its value string.
 */
public class Bean_OrderSupInfo_Values implements java.io.Serializable {
    public String valueName;
    public String value;
}
