/*
 * Response whose data field has this same type, so isOpen and list can be read either directly or
 * one level down inside data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDingHuoRefundType extends BaseResponse_Reabam {

    public int isOpen;
    public Response_getDingHuoRefundType data;
    public List<Bean_dingHuo_refund_type> list;

}
