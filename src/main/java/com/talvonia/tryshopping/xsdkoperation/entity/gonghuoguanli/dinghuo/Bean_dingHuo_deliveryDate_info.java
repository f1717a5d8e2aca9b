/*
 * Recursive entry: childDates holds the same type, so entries can nest to any depth.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.util.List;

public class Bean_dingHuo_deliveryDate_info {
    public int date;
    public List<Bean_dingHuo_deliveryDate_info> childDates;
    public String week;
}
