/*
 * Holds one item line for the add and batch-add requests; the two constructors differ only in
 * whether bomId is set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

public class Bean_add_in_store_machining_info {
    public String itemId;
    public String specId;
    public String bomId;
    public double quantity;


    /**
     * With this constructor bomId stays null, as an unassigned String field does in Java.
     */
    public Bean_add_in_store_machining_info(String itemId, String specId,double quantity) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
    }

    public Bean_add_in_store_machining_info(String itemId, String specId, String bomId,double quantity) {
        this.itemId = itemId;
        this.specId = specId;
        this.bomId = bomId;
        this.quantity = quantity;
    }
}
