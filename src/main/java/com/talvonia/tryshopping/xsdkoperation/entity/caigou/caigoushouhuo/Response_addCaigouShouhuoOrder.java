/*
 * Declares nothing beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addCaigouShouhuoOrder extends BaseResponse_Reabam {
}
