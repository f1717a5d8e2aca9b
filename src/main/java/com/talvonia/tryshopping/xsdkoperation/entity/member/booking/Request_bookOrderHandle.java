/*
 * Token-id request carrying orderId and an int type that defaults to 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_bookOrderHandle extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public int type;
}
