/*
 * Group coupon check data with id, sku and name, three prices, a type code, an available amount
 * and a begin and end time.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon;

// ---美团验券 返回参数 end----------------------------------------------------------------------------------------------------------------------
public class Bean_meituan_coupon_info {

    public String groupCouponId;
    public String groupCouponSku;
    public String groupCouponName;
    public double groupCouponCostPrice;
    public double groupCouponFacePrice;
    public double groupCouponBuyPrice;
    public int groupCouponType;
    public double availableAmount;
    public String beginTime;
    public String endTime;
}
