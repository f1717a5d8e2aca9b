/*
 * Empty element type for the removeList of Request_delete_gwc_moreitem.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_RemoveList_del_gwc_moreitem {
}
