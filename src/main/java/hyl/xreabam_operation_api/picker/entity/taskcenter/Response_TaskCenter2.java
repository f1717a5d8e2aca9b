/*
 * Second picker task-center response type; declares nothing beyond BaseResponse_Reabam.
 */
package hyl.xreabam_operation_api.picker.entity.taskcenter;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_TaskCenter2 extends BaseResponse_Reabam {
}
