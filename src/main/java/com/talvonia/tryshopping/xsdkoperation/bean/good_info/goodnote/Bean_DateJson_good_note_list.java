/*
 * Holds one page of the item list: the current page number, the page count, the overall row count,
 * and the rows of this page as Bean_Items_goodnote entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.util.List;

public class Bean_DateJson_good_note_list {


    /**
     * curPageNum : 1
     * items : [{"BarCodes":"","ItemCode":"100","ItemID":"1156471851145564160","ItemName":"物品001","SalePriceRange":"20.00","imageUrl":null,"isMutiSpec":1,"unit":"米"},{"BarCodes":"0123456","ItemCode":"111","ItemID":"b89a767cd1dc47f589f3d67d5303a9c3","ItemName":"物品002","SalePriceRange":"35.00","imageUrl":"cf1d49744304498ca9d516cf9f351db3","isMutiSpec":2,"unit":"个"}]
     * TotalCount : 8
     * totalPage : 1
     */

    public int curPageNum;
    /**
     * Kept as a long and separate from items; the sample pairs two rows with a count of 8.
     */
    public long TotalCount;
    public int totalPage;
    public List<Bean_Items_goodnote> items;
}
