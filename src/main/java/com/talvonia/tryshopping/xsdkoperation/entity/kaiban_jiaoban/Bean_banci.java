package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

public class Bean_banci {
    public String endTimeStr;
    public String name;
    public String startTimeStr;
}
