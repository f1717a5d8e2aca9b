/*
 * Response for adding a check: an allow flag and a list of error strings, which may sit on the
 * nested data instance.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_panDian_addCheck extends BaseResponse_Reabam {

    public Response_panDian_addCheck data;
    public boolean isAllowAdd;
    public List<String> errorList;
}
