/*
 * Token request with every field a String, payAmount included, whereas Request_pay sends payAmount
 * as a double.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_payForShareOrder extends BaseRequest_TokenId_Reabam {
    public String groupId;
    public String companyId;
    public String fid;
    public String userName;
    public String orderId;
    public String payType;
    public String orderType;
    public String payAmount;
    public String payMsgCode;
}
