/*
 * Coupon count response whose data field is another instance of the same class, so a payload
 * shaped that way fills the three string counts on the inner object rather than the outer one.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getDingHuoCouponCount extends BaseResponse_Reabam {

    /**
     * invalidCount : 0
     * unUseCount : 0
     * usedCount : 0
     */

    public Response_getDingHuoCouponCount data;

    public String invalidCount;
    public String unUseCount;
    public String usedCount;
}
