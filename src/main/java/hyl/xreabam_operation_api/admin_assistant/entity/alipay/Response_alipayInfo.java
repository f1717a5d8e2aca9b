/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.alipay;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_alipayInfo extends BaseResponse_Reabam {
}
