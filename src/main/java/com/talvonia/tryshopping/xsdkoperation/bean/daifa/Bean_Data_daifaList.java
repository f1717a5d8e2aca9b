/*
 * One page of content entries together with its page index and page count.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import java.util.List;

public class Bean_Data_daifaList {
    public int pageIndex;
    public int pageCount;
    public List<Bean_Content_daifaList> content;
}
