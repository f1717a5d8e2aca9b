/*
 * Pairs a company id with an order item id; Request_submit_produce_order sends a list of these.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

public class Bean_submit_produce_order {
    public String companyId;
    public String orderItemId;
}
