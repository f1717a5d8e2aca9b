/*
 * Holds a content list of Bean_Content_hblList entries alongside pageIndex and pageCount ints.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import java.util.List;

public class Bean_CommonDatas_hblList {
    public int pageIndex;
    public int pageCount;
    public List<Bean_Content_hblList> content;
}
