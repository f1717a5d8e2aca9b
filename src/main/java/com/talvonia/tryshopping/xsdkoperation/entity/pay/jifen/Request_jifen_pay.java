/*
 * Payment request with the order id, order type and a double payAmount, plus payMsgCode, payPwd
 * and two separate type strings, payPwdType and pwdType.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.jifen;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jifen_pay extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderType;
    public double payAmount;
    public String payMsgCode;
    public String payPwd;
    public String payPwdType;
    public String pwdType;
}
