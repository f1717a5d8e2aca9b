package com.talvonia.tryshopping.xsdkoperation.bean.order_chuku;

/**
 * One tracking entry made of a context string and a time string.
 */
public class Bean_Data_chuku_wuliu {
    public String context;
    public String time;
}
