/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.weixin;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_weixin_payInfo extends BaseResponse_Reabam {
}
