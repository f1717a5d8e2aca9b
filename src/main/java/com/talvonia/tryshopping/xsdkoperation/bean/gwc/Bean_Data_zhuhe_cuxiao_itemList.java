/*
 * Wraps one item page; both zhuhe item-list responses return this type.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_zhuhe_cuxiao_itemList {
    public Bean_ItemsPage_shopcart_zenping_or_huangou shopCartItemProducts;
}
