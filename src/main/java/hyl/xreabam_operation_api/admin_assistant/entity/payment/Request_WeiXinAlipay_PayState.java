/*
 * Token request that sends one tradeNo string alongside the token.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.payment;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_WeiXinAlipay_PayState extends BaseRequest_TokenId_Reabam {
    public String tradeNo;
}
