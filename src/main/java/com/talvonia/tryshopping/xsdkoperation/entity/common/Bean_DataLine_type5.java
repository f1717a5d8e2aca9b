/*
 * Row type of Response_Type5.DataLine; unlike the int extvalue in Bean_AppCodes, extvalue2 here is
 * a String.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class Bean_DataLine_type5 implements Serializable {
    public String content;
    public String extvalue2;
    public String fid;
}
