/*
 * Page wrapper that follows the sample above: first and last flags, page count, index and size,
 * total count, and content rows of Bean_DataLine_SearchGood2.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Bean_Data_diafa {
    /*{"content":[],"first":true,"last":true,"pageCount":0,"pageIndex":0,"pageSize":10,"totalCount":0}*/

    public boolean first;
    public boolean last;
    public int pageCount;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public List<Bean_DataLine_SearchGood2> content;
}
