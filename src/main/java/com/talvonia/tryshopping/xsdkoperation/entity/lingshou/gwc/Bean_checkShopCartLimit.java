package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

/**
 * A cart item over its purchase limit; limitQty is a double although the sample value is 2.
 */
public class Bean_checkShopCartLimit {
    /**规格ID*/
    public String specId;
    /**商品ID*/
    public String itemId;
    /**限购数量
     * "limitQty" : 2*/
    public double limitQty;
    /**商品名称
     * 	"itemName" : "测试商品01",*/
    public String itemName;

}
