/*
 * SMS request for the boss module: a mobile number and a msgType string.
 */
package hyl.xreabam_operation_api.boss.entity;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_sendSMS extends BaseRequest_TokenId_Reabam {
    public String mobile;
    public String msgType;
}
