/*
 * Groups overBookProducts with two stored totals; nothing here sums the list, so the totals need
 * not match it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import java.util.List;

public class Bean_OverBook_Products_Info {
    public List<Bean_OverBook_Product> overBookProducts;
    public double totalOverbookAmount;
    public double totalOverbookQty;
}
