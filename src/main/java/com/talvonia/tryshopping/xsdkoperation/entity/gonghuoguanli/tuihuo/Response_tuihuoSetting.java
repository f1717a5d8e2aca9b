/*
 * Wraps a single Bean_tuihuo_supRefundSetConfig in data, on top of BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_tuihuoSetting extends BaseResponse_Reabam {
    public Bean_tuihuo_supRefundSetConfig data;
}
