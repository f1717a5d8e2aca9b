/*
 * Groups a sales amount, a count and the list of unique-code item beans for one order detail.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.util.List;

public class Bean_Data_orderDetailUniqueCode {
    public double salesAmount;//已出货金额
    public int totalCount;//唯一挂贴码数量
    public List<Bean_Items_detail_uniqueCode> items;
}
