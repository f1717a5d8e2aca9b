/*
 * Declares no fields of its own, only the inherited response envelope.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.huoyuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_huoyuan_goods_item_detail extends BaseResponse_Reabam {
}
