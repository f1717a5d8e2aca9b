/*
 * Payload of Response_searchQuanxian; its int status reads 0 until it is assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_Data_searchQuanxian {
    public int status;
}
