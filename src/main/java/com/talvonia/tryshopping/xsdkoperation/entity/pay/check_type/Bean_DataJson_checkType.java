/*
 * Holds a single code string, one entry of the DataJson list in Response_check_type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type;

public class Bean_DataJson_checkType {
    public String code;
}
