/*
 * Holds one integer status field and nothing else.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

public class Bean_Data_goodMarkGYS {
    public int status;
}
