/*
 * Paged response that holds the stock-take settings under data, plus an exception stack info
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_pandian_set extends BaseResponse_Page_Reabam {

    public Bean_Data_pandianSet data;
    public String exceptionStackInfo;
}
