/*
 * Paged request for one caigoushouhuo order's lines, given a purchaseId and a sword string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_caigouShouhuoOrderDetail extends BaseRequest_Page_Reabam {
    public String purchaseId;
    public String sword;
}
