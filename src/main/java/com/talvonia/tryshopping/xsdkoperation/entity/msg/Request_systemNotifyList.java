/*
 * Paged request with one isSystem field, sent as a string rather than a boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.msg;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_systemNotifyList extends BaseRequest_Page_Reabam {
    public String isSystem;
}
