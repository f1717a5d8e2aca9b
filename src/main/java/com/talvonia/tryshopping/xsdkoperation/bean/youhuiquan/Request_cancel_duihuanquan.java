/*
 * Request carrying only an itemKey string for the duihuanquan cancel call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancel_duihuanquan extends BaseRequest_TokenId_Reabam {
    public String itemKey;
}
