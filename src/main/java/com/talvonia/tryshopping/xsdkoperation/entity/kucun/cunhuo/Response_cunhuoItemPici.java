/*
 * Wraps one Bean_Data_pici page in data, with an exception stack text alongside it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_cunhuoItemPici extends BaseResponse_Reabam {
    public String exceptionStackInfo;//String
    public Bean_Data_pici data;//Data	false	对象
}
