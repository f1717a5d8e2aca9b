/*
 * Three integer settings read from the data object of Response_chuku_bumen; the sample holds 0, 2
 * and 2.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

public class Bean_chuku_bumen {
    /**
     * "acceptanceEntry": 0,
     "isControlDepartment": 2,
     "isControlDealer": 2
     */
    public int acceptanceEntry;

    public int isControlDepartment;
    public int isControlDealer;
}
