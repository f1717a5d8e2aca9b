/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.huoyuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_huoyuan_goods_type_list extends BaseResponse_Reabam {
}
