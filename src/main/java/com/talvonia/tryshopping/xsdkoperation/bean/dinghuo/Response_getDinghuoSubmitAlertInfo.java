/*
 * Response whose data field holds one Bean_Data_dinghuo_submit_alert object.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getDinghuoSubmitAlertInfo extends BaseResponse_Reabam {
    public Bean_Data_dinghuo_submit_alert data;
}
