package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

public class Bean_thirdCoupons_info {

    /**
     * groupCouponBuyPrice : 10.0
     * groupCouponSku : 119828360
     * groupCouponFacePrice : 20.0
     * realGroupCouponSku : 107791173
     * groupCouponType : 20
     * platformType : 1
     */

    public double groupCouponBuyPrice;//团购券金额
    public String groupCouponSku;//团购券门店sku
    public double groupCouponFacePrice;//团购券面额
    public String realGroupCouponSku;//团购券真实sku
    public int groupCouponType;//团购券类型20;20美团券，5页白名单
    public int platformType;//平台类型 1美团，2点评
}
