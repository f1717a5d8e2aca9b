/*
 * Adds no fields; its JSON fills the inherited result code and message fields.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.shoucang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shoucang_WZ_del extends BaseResponse_Reabam {
}
