/*
 * Holds one line to add: an item id, a spec id and an int line number, all as public fields with
 * no accessors; Request_addGoodToCheck carries a list of these.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class Bean_addGoodToCheck {
    public String itemId;
    public int lineNum;
    public String specId;
}
