/*
 * Response carrying the share QR result as a Bean_Data_shareGoodQr in data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_renwu_shareGoodQr extends BaseResponse_Reabam {
    public Bean_Data_shareGoodQr data;
}
