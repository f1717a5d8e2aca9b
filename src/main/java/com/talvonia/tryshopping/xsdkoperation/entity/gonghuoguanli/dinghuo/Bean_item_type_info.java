/*
 * Holds one item subtype as a code and name pair; the constructor takes the code first, then the
 * name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_item_type_info {
    public String subTypeName;//子类型名称
    public String subTypeCode;//子类型编码
    public Bean_item_type_info(String subTypeCode,String subTypeName) {
        this.subTypeCode=subTypeCode;
        this.subTypeName=subTypeName;
    }
}
