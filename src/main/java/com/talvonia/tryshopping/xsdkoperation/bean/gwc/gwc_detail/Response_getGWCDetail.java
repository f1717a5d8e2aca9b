package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data field holds one Bean_Data_gwc object.
 */
public class Response_getGWCDetail extends BaseResponse_Reabam {
    public Bean_Data_gwc data;
}
