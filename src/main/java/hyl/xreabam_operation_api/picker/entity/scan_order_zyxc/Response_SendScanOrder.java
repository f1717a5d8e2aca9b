/*
 * zyxc send response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.picker.entity.scan_order_zyxc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_SendScanOrder extends BaseResponse_Reabam {
}
