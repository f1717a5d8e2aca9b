/*
 * Response with no fields beyond those of BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_cancelDakuanOrder extends BaseResponse_Reabam {
}
