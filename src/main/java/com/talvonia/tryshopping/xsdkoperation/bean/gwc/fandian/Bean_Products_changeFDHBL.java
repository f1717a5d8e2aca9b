package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import java.util.List;

/**
 * Groups Bean_Items_changeFDHBL entries under a single itemKey inside Request_changeFDHBL.
 */
public class Bean_Products_changeFDHBL {
    public String itemKey;
    public List<Bean_Items_changeFDHBL> items;
}
