/*
 * xundian newBaoXiu response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.boss.entity.xundian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_newBaoXiu extends BaseResponse_Reabam {
}
