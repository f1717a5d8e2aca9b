package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuoPaytype {
    public double payAmount;
    public String payTypeName;
}
