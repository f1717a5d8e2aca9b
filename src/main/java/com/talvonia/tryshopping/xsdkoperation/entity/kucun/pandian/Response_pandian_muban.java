/*
 * Paged response that adds an error code string and puts the template paging payload under
 * DateJson.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_pandian_muban extends BaseResponse_Page_Reabam {

    public String ErrorCode;
    public Bean_DateJson_pandianMuban DateJson;
}
