/*
 * Page wrapper holding the current page number, the total page count and the item list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.util.List;

public class Bean_DataJson_zjglList {
    public int curPageNum;
    public List<Bean_Items_zjglList> items;
    public int totalPage;
}
