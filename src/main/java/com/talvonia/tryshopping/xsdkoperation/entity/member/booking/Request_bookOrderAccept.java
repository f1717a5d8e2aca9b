/*
 * Token-id request with orderId, a remark string and an int type that defaults to 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_bookOrderAccept extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String remark;
    public int type;
}
