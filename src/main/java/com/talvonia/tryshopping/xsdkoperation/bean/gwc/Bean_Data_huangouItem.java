/*
 * Payload of Response_get_gwc_huangouList: a quantity, a selectable quantity, a title and one page
 * of items.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_huangouItem {
    public double quantity;
    public String planTitle;
    public Bean_ItemsPage_shopcart_zenping_or_huangou itemsPage;
    public double selectableQuantity;
}
