/*
 * store_management task-center response; declares nothing beyond what BaseResponse_Reabam
 * provides.
 */
package hyl.xreabam_operation_api.store_management.entity.taskcenter;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_TaskCenter extends BaseResponse_Reabam {
}
