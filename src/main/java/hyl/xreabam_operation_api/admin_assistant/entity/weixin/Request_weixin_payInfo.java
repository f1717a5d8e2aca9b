/*
 * Token request with a payType string and a double totalAamount.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.weixin;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_weixin_payInfo extends BaseRequest_TokenId_Reabam {
    public String payType;
    public double totalAamount;
}
