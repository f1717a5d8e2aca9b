/*
 * Boss SMS response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.boss.entity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_sendSMS extends BaseResponse_Reabam {
}
