/*
 * Empty element type for the items list of Request_select_gwc_CustomDiscount.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Items_CustomDiscount {
}
