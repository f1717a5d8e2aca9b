/*
 * One attribute id and value pair, listed by Request_updatGWCItemAttr.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_req_Attrs {
    public String attrId;
    public String value;
}
