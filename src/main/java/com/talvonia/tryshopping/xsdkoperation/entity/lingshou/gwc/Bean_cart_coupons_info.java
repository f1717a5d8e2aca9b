package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

/**
 * One gifted coupon with its name and a whole-unit count.
 */
public class Bean_cart_coupons_info {
    /**couponName	string	赠送礼品券 名称*/
    public String couponName;
    /**qty	int	赠送数量*/
    public int qty;
}
