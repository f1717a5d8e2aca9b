/*
 * Response holding one Bean_Media_mediaPromotionDetail under media.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_mediaPromotionDetail extends BaseResponse_Reabam {
    public Bean_Media_mediaPromotionDetail media;
}
