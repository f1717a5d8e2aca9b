/*
 * One page of goods results: totalCount across all pages, page position and size, first and last
 * flags, and the entries on this page.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Bean_Data_rwDetailgoods {
    public long totalCount;
    public int pageIndex;
    public boolean last;
    public boolean first;
    public int pageCount;
    public int pageSize;
    public List<Bean_DataLine_SearchGood2> content;
}
