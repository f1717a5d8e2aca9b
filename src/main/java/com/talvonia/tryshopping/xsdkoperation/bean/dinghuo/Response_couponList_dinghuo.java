/*
 * Response whose data field is a list of Bean_Data_coupon_dinghuo entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_couponList_dinghuo extends BaseResponse_Reabam {
    public List<Bean_Data_coupon_dinghuo> data;
}
