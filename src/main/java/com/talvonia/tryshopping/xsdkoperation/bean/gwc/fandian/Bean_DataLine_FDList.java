/*
 * Serializable row of three strings, ckey, fid and cvalue, which Response_getFDList lists in
 * DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import java.io.Serializable;

public class Bean_DataLine_FDList implements Serializable {
    public String ckey;
    public String fid;
    public String cvalue;
}
