/*
 * Payment request with an authCode string, the order id and type, and payAmount as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.fansaomiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_fansaomiao_pay extends BaseRequest_TokenId_Reabam {
    public String authCode;
    public String orderId;
    public String orderType;
    public double payAmount;
}
