/*
 * A serializable key/value pair made of two public string fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import java.io.Serializable;

public class Bean_DataLine implements Serializable{
    public String ckey;
    public String cvalue;

}
