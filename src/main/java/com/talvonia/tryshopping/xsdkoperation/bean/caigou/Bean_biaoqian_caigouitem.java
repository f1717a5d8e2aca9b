package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

public class Bean_biaoqian_caigouitem {
    public String name;
}
