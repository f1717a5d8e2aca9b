/*
 * Paged request naming a document, a document item and an order item; isYT is a string, not a
 * boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_orderDetail_uniqueCodeAttr extends BaseRequest_Page_Reabam {
    public String isYT;
    public String docId;
    public String docItemId;
    public String orderItemId;
}
