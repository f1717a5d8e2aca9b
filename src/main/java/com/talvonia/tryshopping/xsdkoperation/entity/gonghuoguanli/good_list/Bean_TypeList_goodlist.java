/*
 * Entry of Bean_DataLine_goodlist.typeList, with fCode, parentId, typeCode, typeId and typeName.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_TypeList_goodlist {
    public String fCode;
    public String parentId;
    public String typeCode;
    public String typeId;
    public String typeName;
}
