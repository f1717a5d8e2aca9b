package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

/**
 * Serializable pair of an isTakeType int and a takeType string.
 */
public class Bean_TakeTypeInfo implements java.io.Serializable {
    public int isTakeType;
    public String takeType;
}
