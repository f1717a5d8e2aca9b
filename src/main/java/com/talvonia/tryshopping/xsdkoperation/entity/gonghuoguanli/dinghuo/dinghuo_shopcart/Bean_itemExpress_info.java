/*
 * Freight figures returned for one spec: a per-item fee and a total fee.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_itemExpress_info {
    public String specId; /*物品规格id*/
    public double expressFee;/*物品运费*/
    public double totalExpressFee;/*物品总运费*/
}
