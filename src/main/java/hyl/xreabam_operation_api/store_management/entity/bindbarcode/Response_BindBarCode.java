/*
 * store_management bind-barcode response; declares nothing beyond what BaseResponse_Reabam
 * provides.
 */
package hyl.xreabam_operation_api.store_management.entity.bindbarcode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_BindBarCode extends BaseResponse_Reabam {
}
