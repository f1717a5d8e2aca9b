/*
 * Top-level result that holds cart totals as doubles, coupon and remark strings, and gift and
 * extra product lists. It also holds one nested object for each of staff, member, delivery,
 * promotion, company, stock and user. Everything stays null or zero until filled.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Bean_Data_gwcResult {

    /**
     * Totals are stored values, not computed from the nested lists, so nothing here keeps them
     * consistent with the items.
     */
    public double totalQuantity;//合计数量
    public double totalDiscountAmount;//总折扣金额
    public double totalAmount;//合计金额
    public double orderDiscountAmount;//订单折扣额
    public double giveIntegral;//赠送积分
    /**
     * Typed as Object, so its runtime shape is not fixed here and readers must check it before
     * casting.
     */
    public Object pendIds;//提货单唯一标识
    public double amountActuallyPaid;//实付金额

    public String couponId;//优惠卷id
    public String remark;//备注
    public List<Bean_GiveCoupons> giveCoupons;//赠送优惠卷
    public List<Bean_DataLine_SearchGood2> giftProductSet;//赠品
    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;//加购

    public Bean_Staff staff;              //营业员
    public Bean_OrderCustomDiscount orderCustomDiscount;//整单折让
    public Bean_DocTypeInfo docTypeInfo;    //提货种种信息
    public Bean_Member member;//会员
    public Bean_DeliveryTypeInfo deliveryTypeInfo;    //交货信息(提货)
    public Bean_CartPromotion cartPromotion;    //交易详情
    public Bean_ItemMap itemMap;        //map key
    public Bean_CartCoupon cartCoupon; //优惠卷
    public Bean_CartCompanyInfo cartCompanyInfo;//商品公司数据
    public Bean_StockInfo stockInfo;//库存信息
    public Bean_User user;//用户信息
}
