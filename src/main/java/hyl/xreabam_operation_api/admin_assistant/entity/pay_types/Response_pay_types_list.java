/*
 * Adds no fields; its JSON fills the inherited result code and message fields.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.pay_types;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_pay_types_list extends BaseResponse_Reabam {
}
