/*
 * dianwu edit-store response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.boss.entity.dianwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_dianwu_editStoreInfo extends BaseResponse_Reabam {
}
