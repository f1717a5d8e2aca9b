/*
 * One price line for a price list: the list price for a given item and spec.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

public class Bean_addOrUpdate_jiageqingdan_item {

    /**
     * listPrice": 100,
     * itemId": "itemId",
     * specId": "specId"
     */

    public double listPrice;
    public String itemId;
    public String specId;
}
