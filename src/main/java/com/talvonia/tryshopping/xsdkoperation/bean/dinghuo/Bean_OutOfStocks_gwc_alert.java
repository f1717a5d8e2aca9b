/*
 * Holds a single itemName string field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_OutOfStocks_gwc_alert {
    public String itemName;
}
