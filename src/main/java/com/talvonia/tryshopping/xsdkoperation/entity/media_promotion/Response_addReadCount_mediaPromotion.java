/*
 * Declares no fields beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addReadCount_mediaPromotion extends BaseResponse_Reabam {
}
