/*
 * Extends BaseResponse_Reabam with a Bean_Data_buy_now data field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_buy_now extends BaseResponse_Reabam {
    public Bean_Data_buy_now data;
}
