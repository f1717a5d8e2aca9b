/*
 * Response that adds no fields of its own beyond its base.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_diaobo_handlerOrder extends BaseResponse_Reabam {
}
