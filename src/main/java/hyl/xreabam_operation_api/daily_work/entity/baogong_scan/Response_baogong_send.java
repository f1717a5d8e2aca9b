/*
 * baogong send response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.daily_work.entity.baogong_scan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_baogong_send extends BaseResponse_Reabam {
}
