package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_TakeCardNoInfo {
    public int isTakeCardNo;
    public int takeCardNoType;
    public String takeCardNo;
}
