/*
 * Splits the order's coupons into usable ones with full details and overflow ones with only name,
 * id and gift SKUs.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;
import java.util.List;

public class Bean_Cart_Order_Coupon implements Serializable{

    public List<Bean_Cash_Coupon> selOrderCoupons;//可用的优惠券
    public List<Bean_OverFlow_Coupon> overflowCoupons;//不可用的优惠券
}
