package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_TakeTypeInfo {
    public int isTakeType;
    public String takeType;
}
