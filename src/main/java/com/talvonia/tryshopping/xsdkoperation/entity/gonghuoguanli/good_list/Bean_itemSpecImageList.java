/*
 * Serializable wrapper for one imageUrlFull string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_itemSpecImageList implements java.io.Serializable {
    public String imageUrlFull;
}
