/*
 * Payment request with cardNo, fromUser, the order id and type, payAmount as a double, and
 * payMsgCode, payPwd and pwdType strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shitika_pay extends BaseRequest_TokenId_Reabam {
    public String cardNo;
    public String fromUser;
    public String orderId;
    public String orderType;
    public double payAmount;
    public String payMsgCode;
    public String payPwd;
    public String pwdType;
}
