/*
 * Reply that nests a Bean_Data_searchQuanxian, with its int status, under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_searchQuanxian extends BaseResponse_Reabam {
    public Bean_Data_searchQuanxian data;
}
