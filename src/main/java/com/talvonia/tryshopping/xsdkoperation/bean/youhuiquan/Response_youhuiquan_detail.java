/*
 * Coupon detail response: share settings, a Bean_Coupon, and the useLimits list of amount and
 * count conditions.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_youhuiquan_detail extends BaseResponse_Reabam {
    public Bean_couponSetShare couponSetShare;
    public Bean_Coupon coupon;
    public List<Bean_shiyong_condition> useLimits;
}
