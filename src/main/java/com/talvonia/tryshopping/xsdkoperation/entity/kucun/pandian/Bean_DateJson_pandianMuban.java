/*
 * Paging payload for stock-take template lists: the total page count, the current page and the
 * template records.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;

import java.util.List;

public class Bean_DateJson_pandianMuban {
    public int totalPage;
    public int curPageNum;
    public List<Bean_inventoryTemplate_info> items;
}
