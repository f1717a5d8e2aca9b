/*
 * Holds an alias string and its value string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_Attrs_dinghuo {
    public String alias;
    public String value;
}
