package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

public class Bean_module_type_info {

//    typeCode:	分类号
//    typeName:	分类名称

    public int typeCode;
    public String typeName;
}
