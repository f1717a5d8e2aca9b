/*
 * Its data field has this same type, so isOpen and refundTypes can be read either directly here or
 * inside data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getReturnTypeList extends BaseResponse_Reabam {
    public int isOpen ;
    public Response_getReturnTypeList data;
    public List<Bean_return_type_info> refundTypes;
}
