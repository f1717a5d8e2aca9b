/*
 * Pairs a layout id with a tag string; the constructor sets both.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_item_tag_info {

    public int layoutId;
    public String tag;

    public Bean_item_tag_info(int id, String tag) {
        this.layoutId = id;
        this.tag = tag;
    }
}
