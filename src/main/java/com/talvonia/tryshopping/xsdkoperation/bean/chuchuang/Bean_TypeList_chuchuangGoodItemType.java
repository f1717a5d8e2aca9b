/*
 * Serializable type entry built on XItemTypeGroupData. It carries a type's id, code, parent id,
 * name and image URL, plus fCode, the code of its first-level type. Its field names are
 * capitalized, unlike the keys in the sample above.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xsdk.sdk.framework.view.support.base.XItemTypeGroupData;

import java.io.Serializable;

public class Bean_TypeList_chuchuangGoodItemType extends XItemTypeGroupData implements Serializable {
    //    "typeId": "17375c5b43d2201415acc993c435b13a",
//            "typeCode": "001",
//            "parentID": 0,
//            "typeName": "大类列表第一条",
//            "imageUrl": "",
//            "imageUrlFull": ""
    public String TypeID;
    public String TypeCode;
    public String ParentID;
    public String TypeName;
    public String ImageUrl;

    public String fCode; // 一级分类的Code
}
