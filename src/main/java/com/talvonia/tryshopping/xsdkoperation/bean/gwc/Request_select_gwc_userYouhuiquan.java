/*
 * Sends the coupon choices as Bean_select_coupons rows; each sample row holds cartOrderCouponId,
 * couponsBatchNum and an isSel flag set to 1.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_select_coupons;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_select_gwc_userYouhuiquan extends BaseRequest_TokenId_Reabam {

    /**
     * cartOrderCoupons : [{"cartOrderCouponId":"e9aa4a15-26db-4d57-90c4-1ed5d997fb73","couponsBatchNum":"1c5267b7a2dbaf69","isSel":1}]
     */

    public List<Bean_select_coupons> cartOrderCoupons;
}
