/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.contact_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_contact_info extends BaseResponse_Reabam {
}
