/*
 * Paged detail request that names one return by purchaseReturnId and adds a sword text.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_caigouTuihuoOrderDetail extends BaseRequest_Page_Reabam {
    public String purchaseReturnId;
    public String sword;
}
