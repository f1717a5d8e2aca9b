/*
 * A counted double quantity on one named shelf, with its unit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

public class Bean_item_huojiaList_count {

    public double quantity;
    public String shelfName;
    public String unit;


}
