/*
 * The data field has this same class as its type, so a nested object of the same shape, with its
 * own content list of reasons, can sit one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_tuihuoReason extends BaseResponse_Reabam {
    public Response_tuihuoReason data;
    public List<Bean_tuihuo_reason> content;
}
