/*
 * Response whose data field is a Bean_Data_pay.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_pay extends BaseResponse_Reabam {
    public Bean_Data_pay data;
}
