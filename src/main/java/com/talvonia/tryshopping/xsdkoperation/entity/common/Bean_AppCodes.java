/*
 * Entry type of Response_Type4.appCodes, pairing content and code with an int extvalue.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class Bean_AppCodes implements Serializable {
    public String content;
    public int extvalue;
    public String fid;
    public String code;
}
