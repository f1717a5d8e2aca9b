package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import java.util.List;

/**
 * Wraps the cartItems list carried by Response_get_gwc_hang_itemlist.
 */
public class Bean_Data_hang_itemlist {
    public List<Bean_CartItems_hang_itenlist> cartItems;
}
