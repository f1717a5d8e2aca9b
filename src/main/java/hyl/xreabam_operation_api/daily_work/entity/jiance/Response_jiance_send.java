/*
 * jiance send response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.daily_work.entity.jiance;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_jiance_send extends BaseResponse_Reabam {
}
