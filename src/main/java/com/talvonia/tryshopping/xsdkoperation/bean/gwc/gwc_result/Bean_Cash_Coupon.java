/*
 * Full details of one usable coupon: type, scope, several amount fields, usage count and gift
 * SKUs. Single and list forms exist side by side for spec and SKU.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;
import java.util.List;

public class Bean_Cash_Coupon implements Serializable{

    public int isAllItem;//商品券使用范围0指定商品 1全部商品
    public String itemKey;
    public boolean memberPriceAvailable;
    public String couponName;//优惠券名称
    public int couponType;	//优惠券类型（0普通，1红包，2折扣，3打折，4换购，5，赠送积分，6，赠品券）
    public double couponAmount;// 减免实际金额 app优惠券使用不用管这个字段，这个字段有两个意思，随便传。
    public double couponReducedPrice;//优惠券实际立减金额可用这个字段

    public double appCouponAmount;//折扣券确定下单会用到这个字段
    public double discountMaxAmount;//prestoreCouponCreateParam类型折算优惠券最高优惠金额
    /**
     * Typed as Object, so it keeps whatever value type the payload carries; cast with care.
     */
    public Object discount;//包邮券折扣。
    public double couponCostAmount;//满减金额
    public int couponCanUseQty;  //优惠券可用次数
    public String couponSku;//赠品券赠品
    public String specId;
    public List<String> specIds;
    public List<String> couponSkus;
    public String couponId;
    public int openDma;//优惠券标识 1是打车券
}
