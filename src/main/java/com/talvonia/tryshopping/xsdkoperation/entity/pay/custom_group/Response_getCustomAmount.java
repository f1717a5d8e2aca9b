/*
 * Response whose data field holds the custom payment amount details.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getCustomAmount extends BaseResponse_Reabam {

    public Bean_customAmount_info data;
}
