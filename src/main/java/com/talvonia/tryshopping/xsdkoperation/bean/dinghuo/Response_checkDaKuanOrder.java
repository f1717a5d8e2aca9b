/*
 * Response whose data field holds a Bean_Data_checkDaKuanOrder result.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_checkDaKuanOrder extends BaseResponse_Reabam {
    public Bean_Data_checkDaKuanOrder data;
}
