/*
 * Adds no fields; only the inherited paged-response fields and the Serializable marker apply.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;

public class Response_new_YaoHuo extends BaseResponse_Page_Reabam implements Serializable {
}
