/*
 * Holds one order item id; a list of these makes up orderItems in Request_shangpinDaifa.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

public class Bean_OrderItems_shangpin_daifa {
    public String oItemId;
}
