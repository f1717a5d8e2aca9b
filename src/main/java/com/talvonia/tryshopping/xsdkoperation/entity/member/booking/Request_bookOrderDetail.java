/*
 * Token-id request whose only field is the orderId string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_bookOrderDetail extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
