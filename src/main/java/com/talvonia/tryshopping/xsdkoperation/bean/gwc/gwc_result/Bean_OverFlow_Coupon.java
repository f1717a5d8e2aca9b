/*
 * Slim view of a coupon that can't be used: name, id and gift SKUs.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;
import java.util.List;

public class Bean_OverFlow_Coupon implements Serializable{

    public String couponName;//优惠券名称
    public String couponId;
    public List<String> couponSkus;//赠品券 赠品
}
