/*
 * Pairs an item and spec id with its in-transit quantity, held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

public class Bean_transit_quantity_info {
    public String itemId;
    public String specId;
    public double transitQuantity;//在途数量
}
