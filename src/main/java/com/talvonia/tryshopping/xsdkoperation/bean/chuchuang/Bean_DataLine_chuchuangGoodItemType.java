/*
 * Groups a list of Bean_TypeList_chuchuangGoodItemType entries under one ParentName string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import java.util.List;

public class Bean_DataLine_chuchuangGoodItemType {
    public List<Bean_TypeList_chuchuangGoodItemType> TypeList;
    public String ParentName;
}
