/*
 * One page of Bean_DataLine_SearchGood2 results with its page number and total page count, shared
 * by several item-list payloads.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class Bean_ItemsPage_shopcart_zenping_or_huangou {
    public int number;
    public int totalPages;
    public List<Bean_DataLine_SearchGood2> content;
}
