/*
 * Response whose data holds the Bean_Data wrapper of coupons.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_gwc_youhuiquan extends BaseResponse_Reabam {
    public Bean_Data data;
}
