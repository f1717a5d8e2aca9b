/*
 * Inbound stock check result; the payload sits in data, a nested instance of this same class,
 * whose msgStr holds messages.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_checkOutInStock extends BaseResponse_Reabam {
//    data	错误提示
//    msgStr	提示语
    public Response_checkOutInStock data;
    public List<String> msgStr;
}
