/*
 * Coupon check response with a data field of its own type, whose object holds a Meituan coupon
 * result, a Douyin coupon result and a redemption preview.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

// ---美团验券 返回参数 begin----------------------------------------------------------------------------------------------------------------------
public class Response_check_meituan_coupon extends BaseResponse_Reabam {
    public Response_check_meituan_coupon data;

    public Bean_meituan_coupon_info prepareResp;

    public Bean_douyin_coupon_info grouponPrepareResp;//抖音验券 返回参数
    /**
     * 信息
     */
    public Bean_meituan_coupon_previewDTO currentPreviewDTO;

}
