package com.talvonia.tryshopping.xsdkoperation.bean.jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data field holds a single Bean_Data_jiaobanWarning object.
 */
public class Response_jiaobanWarning extends BaseResponse_Reabam {
    public Bean_Data_jiaobanWarning data;
}
