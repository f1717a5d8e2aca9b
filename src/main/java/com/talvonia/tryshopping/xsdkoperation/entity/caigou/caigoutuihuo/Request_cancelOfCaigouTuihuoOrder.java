/*
 * Cancel request that names the return by purchaseReturnId and carries a remark alongside its
 * inherited fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancelOfCaigouTuihuoOrder extends BaseRequest_TokenId_Reabam {
    public String purchaseReturnId;
    public String remark;
}
