package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ButtonCtrl;

import java.io.Serializable;
import java.util.List;

/**
 * The hasGive* and hasSuperimposedPromotion flags are ints holding 0 or 1. The sample shows 0 for
 * each.
 */
public class Bean_CartPromotion implements Serializable{
    /**
     * hasGiveIntegral : 0
     * hasGiveCoupon : 0
     * hasGiveProduct : 0
     * spTypeName : 捆绑促销
     * spType : PRODUCTSALESPROMOTION
     * planName : 捆绑促销e52cb9d6dd044ef489475eab3d598f05
     * planId : e52cb9d6dd044ef489475eab3d598f05
     * planType : 10
     * planStatus : 3
     * projectId : 0c1d0936cbd74a029800f3276b1b22c8
     */

    public Bean_ButtonCtrl buttonCtrl;
    public int hasGiveIntegral;//是否含有送积分
    public int hasGiveCoupon;//是否含有送优惠券
    public int hasGiveProduct;//是否含有送赠品
    public String spTypeName;//活动类型
    public String spType;//活动类型
    public String planName;//促销活动名称
    public String planId;//促销活动编号
    /**
     * planType is text even though the sample value is numeric, so compare it as a string, not a
     * number.
     */
    public String planType;//促销类型
    public int planStatus;//促销活动状态
    public String projectId;
    public int packageType;//套餐套餐性质
    public int hasSuperimposedPromotion;//是否含有叠加促销
    public List<Bean_SuperimposedPromotions> superimposedPromotions;

    public String planTitle;
}
