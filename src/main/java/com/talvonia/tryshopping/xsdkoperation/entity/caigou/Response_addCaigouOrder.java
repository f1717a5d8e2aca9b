/*
 * Adds no fields to BaseResponse_Reabam; only inherited ones are read.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addCaigouOrder extends BaseResponse_Reabam {
}
