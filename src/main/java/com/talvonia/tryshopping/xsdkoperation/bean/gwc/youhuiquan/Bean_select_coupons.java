/*
 * A chosen coupon as used in deduction calculations; its couponId and calculateIndex match the
 * fields of the same name in Bean_Coupons.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan;

import java.util.List;

public class Bean_select_coupons {
    public String couponId;// 券ID
    public long calculateIndex;// 自用，计算得出优惠券抵扣额度时，在计算的次数中的索引，例如：1,2,3,4,5,6,... 目的是为了方便 优惠券全选时，再次点击取消选中是哪张
    public List<String> couponSkus;// 券包含的商品SKU
    public double couponAmount;// 券抵扣额度，自用的计算时为了得到有抵扣额度的会员券
    public int couponCanUseQty;// 单券，可用数量
}
