/*
 * Extends BaseRequest_TokenId_Reabam with a single trId string that identifies the entry.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.msg;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_systemNotifyRead extends BaseRequest_TokenId_Reabam {
    public String trId;
}
