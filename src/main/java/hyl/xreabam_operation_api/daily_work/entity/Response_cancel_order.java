/*
 * Order-cancel response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.daily_work.entity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_cancel_order extends BaseResponse_Reabam {
}
