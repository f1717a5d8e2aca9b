/*
 * Request sending a mobile number and a msgType string for the SMS-code call.
 */
package hyl.xreabam_operation_api.base.entity.get_sms_code;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Get_SMS_Code extends BaseRequest_TokenId_Reabam {
    public String mobile;
    public String msgType;
}
