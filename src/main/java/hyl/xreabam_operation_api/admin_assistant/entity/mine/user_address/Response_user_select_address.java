/*
 * Adds no fields; its JSON fills the inherited result code and message fields.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_user_select_address extends BaseResponse_Reabam {
}
