/*
 * Pairs an order item id with a price and a hasPrice flag for a refund suggestion.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_refund_suggest_price {
    public boolean hasPrice;
    public String orderItemId;
    public double price;
}
