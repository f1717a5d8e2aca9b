/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.search;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_search_goods extends BaseResponse_Reabam {
}
