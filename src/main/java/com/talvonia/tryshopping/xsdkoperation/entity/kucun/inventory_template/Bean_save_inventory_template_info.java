/*
 * Pairs a spec id with an integer quantity for one template item.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template;

public class Bean_save_inventory_template_info {

    public String specid;
    public int quantity;

}
