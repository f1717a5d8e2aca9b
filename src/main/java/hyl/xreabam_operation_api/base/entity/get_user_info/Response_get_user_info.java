/*
 * User-info response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.get_user_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_get_user_info extends BaseResponse_Reabam {
}
