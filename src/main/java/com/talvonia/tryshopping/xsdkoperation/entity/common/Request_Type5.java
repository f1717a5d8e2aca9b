/*
 * Paged variant of the optionName request, extending BaseRequest_Page_Reabam instead of the token
 * base.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_Type5 extends BaseRequest_Page_Reabam {
    public String optionName;
}
