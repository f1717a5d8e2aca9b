package com.talvonia.tryshopping.xsdkoperation.bean.im;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data field holds one Bean_Data_imConfig.
 */
public class Response_getIMConfig extends BaseResponse_Reabam {
    public Bean_Data_imConfig data;
}
