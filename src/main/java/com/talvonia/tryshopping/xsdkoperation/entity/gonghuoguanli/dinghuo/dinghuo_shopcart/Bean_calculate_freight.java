/*
 * One cart line sent for freight calculation, with item and spec ids, quantity and line total. The
 * only declared constructor sets all four fields at once.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_calculate_freight {
    public String itemId;
    public String specId;
    public double quantity;
    public double totalPrice;

    public Bean_calculate_freight(String itemId, String specId, double quantity, double totalPrice) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
    }
}
