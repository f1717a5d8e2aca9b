/*
 * Token request with order id, order type, pay type and code as strings; payAmount is a double.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.payment;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_pay extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderType;
    public String payType;
    public double payAmount;
    public String payMsgCode;
}
