/*
 * Type row with typeId, typeCode and typeName, plus a typeList of Bean_TypeList_goodlist entries
 * that carry a parentId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.util.List;

public class Bean_DataLine_goodlist {
    public String typeCode;
    public String typeId;
    public List<Bean_TypeList_goodlist> typeList;
    public String typeName;
}
