/*
 * Response that nests another instance of itself in data, so the image URL and base64 image can
 * sit at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getInvoicingQrCode extends BaseResponse_Reabam {
    public String imgUrlFull;
    public String imgBase64;
    public Response_getInvoicingQrCode data;
}
