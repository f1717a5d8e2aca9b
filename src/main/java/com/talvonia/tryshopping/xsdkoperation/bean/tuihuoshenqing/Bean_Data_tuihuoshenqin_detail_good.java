/*
 * Same paging shape as Bean_Data_tuihuoshenqin, but its content holds detail goods lines.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import java.util.List;

public class Bean_Data_tuihuoshenqin_detail_good {
    public int pageIndex;
    public int pageCount;
    public List<Bean_Content_tuihuoshenqin_detail_good> content;
}
