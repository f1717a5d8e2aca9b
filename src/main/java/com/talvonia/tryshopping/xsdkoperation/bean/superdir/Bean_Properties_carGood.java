package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Properties_carGood {
    public String name;
    public String value;
}
