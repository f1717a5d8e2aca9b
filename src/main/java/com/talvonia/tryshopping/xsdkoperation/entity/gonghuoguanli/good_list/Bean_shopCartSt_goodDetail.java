/*
 * Three stored double totals, totalExpressFee, totalMoney and totalQuantity, none of which is
 * computed here.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_shopCartSt_goodDetail {
    public double totalExpressFee;
    public double totalMoney;
    public double totalQuantity;
}
