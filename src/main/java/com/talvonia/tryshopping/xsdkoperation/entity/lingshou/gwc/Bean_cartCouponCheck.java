/*
 * Cart gift-coupon check result: whether it qualifies, plus the coupons and quantities given.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import java.util.List;

public class Bean_cartCouponCheck {
    /**
     * 赠送优惠券情况列表
     */
    public List<Bean_cart_coupons_info> coupons;
    /**
     * 是否满足赠券要求
     */
    public boolean success;
}
