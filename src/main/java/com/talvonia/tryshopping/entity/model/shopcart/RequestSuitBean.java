/*
 * Public fields only: item and spec ids, pid, and a barcode list.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.util.List;

public class RequestSuitBean {
    public String itemId;
    public String specId;
    public String pid;
    public List<String> barcodes;
}
