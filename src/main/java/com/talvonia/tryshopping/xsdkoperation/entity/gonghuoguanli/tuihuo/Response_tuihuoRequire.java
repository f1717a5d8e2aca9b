/*
 * The data field repeats this class's own type, so isRequireReturnWay can appear at the top level
 * or one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_tuihuoRequire extends BaseResponse_Reabam {
    public Response_tuihuoRequire data;
    public int isRequireReturnWay;
}
