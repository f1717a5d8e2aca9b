/*
 * Order item attribute code, value and unique code, for Request_updatOrderDetailItemAttr.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_req_orderAttrs {
    public String orderItemId;
    public String attrCode;
    public String attrVal;
    public String uniqueCode;
}
