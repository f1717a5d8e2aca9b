/*
 * Response that adds no fields to its base response class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_guanlian_order_list extends BaseResponse_Reabam {
}
