/*
 * DataInfo has this same class as its type, so status can appear at the top level or nested one
 * level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_zjglPayResult extends BaseResponse_Reabam {
    public Response_zjglPayResult DataInfo;
    public String status;
}
