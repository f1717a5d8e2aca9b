/*
 * Response that carries the list of check type code and name pairs under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getCheckTypeList extends BaseResponse_Reabam {

    public List<Bean_checkType_info> data;
}
