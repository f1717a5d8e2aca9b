package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import java.util.List;

/**
 * Groups Bean_Items_hang_remark entries under a single itemKey.
 */
public class Bean_ProductRemarks {
    public String itemKey;
    public List<Bean_Items_hang_remark> items;
}
