/*
 * Extends the base response with the list of available order types as its data field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_get_dinghuo_type extends BaseResponse_Reabam {
    public List<Bean_dingHuo_type> data;
}
