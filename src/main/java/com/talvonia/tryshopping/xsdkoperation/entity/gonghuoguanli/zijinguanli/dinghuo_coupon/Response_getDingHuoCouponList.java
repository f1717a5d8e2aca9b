/*
 * Coupon list response that nests itself in data; the inner object carries the ifOpen flag and the
 * paged coupons.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getDingHuoCouponList extends BaseResponse_Reabam {

    public Response_getDingHuoCouponList data;

    public boolean ifOpen;

    public Bean_dingHuo_coupon_info coupons;
}
