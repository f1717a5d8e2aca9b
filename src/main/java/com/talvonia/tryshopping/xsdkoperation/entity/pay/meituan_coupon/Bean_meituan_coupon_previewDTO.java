/*
 * Preview of a group coupon redemption, giving the allowed range of use counts and the price
 * figures used to value the redemption.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon;

public class Bean_meituan_coupon_previewDTO {
    // 最小核销数量，available=false时为0
    public int minUseQty;
    // 最大核销数量，available=false时为0
    public int maxUseQty;
    // 团购团售原价，单位元，money对象类型
    public double originalPrice;
    // 团购团购价，单位元，money对象类型
    public double originalAmount;
    // 团购平均售价，单位元，money对象类型，available=false时为0
    public double averagePrice;
    // 团购团售原总价（返回核销数量最大数时的总价，美团系统的总价），单位元，money对象类型，available=false时为0
    public double maxAmount;
}
