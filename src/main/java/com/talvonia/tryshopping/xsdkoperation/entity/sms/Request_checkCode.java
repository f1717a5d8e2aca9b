/*
 * Request with groupId, memberId, mobile, msgType and orderId strings plus payAmount as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sms;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_checkCode extends BaseRequest_TokenId_Reabam {
    public String groupId;
    public String memberId;
    public String mobile;
    public String msgType;
    public String orderId;
    public double payAmount;
}
