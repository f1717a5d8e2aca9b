/*
 * Response carrying the coupon QR url and randomCode in data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_youhuiquan_qrcode extends BaseResponse_Reabam {
    public Bean_Data_youhuiquan_qr data;
}
