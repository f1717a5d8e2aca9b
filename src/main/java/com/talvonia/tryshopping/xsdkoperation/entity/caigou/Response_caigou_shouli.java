/*
 * Declares nothing beyond the inherited BaseResponse_Reabam fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_caigou_shouli extends BaseResponse_Reabam {
}
