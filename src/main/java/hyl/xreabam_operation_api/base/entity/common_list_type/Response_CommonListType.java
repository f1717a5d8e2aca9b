/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.base.entity.common_list_type;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_CommonListType extends BaseResponse_Reabam {
}
