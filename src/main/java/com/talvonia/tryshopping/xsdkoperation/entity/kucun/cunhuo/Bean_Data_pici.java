/*
 * One page of Bean_Content_pici entries with its paging fields; totalCount is a String while the
 * page numbers are ints.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import java.util.List;

public class Bean_Data_pici {
    public boolean first;
    public boolean last;
    public int pageSize;
    public String totalCount; //总数量
    public int pageIndex;
    public int pageCount;
    public List<Bean_Content_pici> content;
}
