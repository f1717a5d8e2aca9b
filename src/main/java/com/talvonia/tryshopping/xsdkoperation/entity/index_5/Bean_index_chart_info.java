package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

public class Bean_index_chart_info {
    //    columnTitle:	列标题  b01
//    columnValue:	列值 12,24,31,44
    public String columnTitle,columnValue;
}
