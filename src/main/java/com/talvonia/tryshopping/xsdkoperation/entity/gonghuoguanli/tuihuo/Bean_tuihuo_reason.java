/*
 * Serializable holder of two strings, id and reason.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import java.io.Serializable;

public class Bean_tuihuo_reason implements Serializable {
    public String id;
    public String reason;
}
