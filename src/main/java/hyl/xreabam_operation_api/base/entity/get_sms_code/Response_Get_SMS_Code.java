/*
 * SMS-code response type; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.get_sms_code;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Get_SMS_Code extends BaseResponse_Reabam {
}
