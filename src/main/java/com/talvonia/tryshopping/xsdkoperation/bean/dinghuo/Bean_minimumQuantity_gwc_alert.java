package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

/**
 * message holds ready-made display text, not a number to parse.
 */
public class Bean_minimumQuantity_gwc_alert {
    /**
     * specId : sss
     * message : 最少6个
     */

    public String specId;
    public String message;
}
