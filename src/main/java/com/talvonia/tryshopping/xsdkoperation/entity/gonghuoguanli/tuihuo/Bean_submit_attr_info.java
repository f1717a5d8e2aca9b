/*
 * Holds a code, alias and value triple, all set through its single constructor;
 * Request_tuihuoOrderAdd sends a list of these as b2bRefundAttrs.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_submit_attr_info {
    public String  code;
    public String  alias;
    public String  value;


    public Bean_submit_attr_info(String code, String alias, String value) {
        this.code = code;
        this.alias = alias;
        this.value = value;
    }
}
