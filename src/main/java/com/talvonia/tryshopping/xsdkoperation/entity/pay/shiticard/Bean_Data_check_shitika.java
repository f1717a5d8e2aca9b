/*
 * Check outcome: a pass boolean with a msg string beside it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

public class Bean_Data_check_shitika {
    public boolean pass;
    public String msg;
}
