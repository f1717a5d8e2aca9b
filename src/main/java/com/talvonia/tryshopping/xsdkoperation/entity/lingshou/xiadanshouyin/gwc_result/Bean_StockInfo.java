/*
 * Stock source as an int stockWay, which is 0 when unset, and a whsId string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//商品库存方式信息
public class Bean_StockInfo {

    public int stockWay;
    public String whsId;
}
