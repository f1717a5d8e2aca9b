/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.base.entity.advance_filter;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Advance_Filter extends BaseResponse_Reabam {
}
