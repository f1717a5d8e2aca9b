/*
 * Holds one cart's computed state: money totals and quantities, coupon selections, line items,
 * staff and member, address, stored-balance deductions, promotions, rebates, gift and add-on
 * products, delivery and document type. It is Serializable, so the whole cart can be kept or
 * passed as one object. The class sets no defaults, so object fields start null and numbers zero
 * until filled.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_address;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_CartCompanyInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_CartCoupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Cart_Order_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_DeliveryTypeInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ExchangeCoupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_GiveCoupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;

import java.io.Serializable;
import java.util.List;

public class Bean_Data_gwc implements Serializable {
    /**
     * cartOrderCoupon : {"selOrderCoupons":[],"overflowCoupons":[]}
     * retailStockLockEnable : false
     * cartCoupon : {"selCoupon":null,"currCoupon":[],"historyCoupon":[]}
     * totalDiscountAmount : 0.00000
     * amountActuallyPaid : 9999.00000
     * giveIntegral : 9999
     * orderDiscountAmount : 0.00000
     * hasAvailablePromotion : 1
     * giveCoupons : [{"couponType":10,"amount":19998,"couponGiveRate":2,"couponName":"超级会员验证码券","couponId":"0ab7828c1f994a8586a79947790ba55d"}]
     * promotionSelectionStatus : 2
     * customDiscountAmount : 0.00000
     * totalSelectQuantity : 1
     * exchangeCoupon : {"currCoupon":{"couponType":2,"couponDiscount":4.8,"couponLessAmount":0,"selCanUseQty":0,"couponId":"339fa0c4478f4e10b1af44beba2bf1cd"},"historyCoupon":[]}
     * totalQuantity : 1
     * couponAmount : 0.00000
     */

    public boolean retailStockLockEnable;
    /**
     * Amounts are doubles, as in the sample where totalDiscountAmount is 0.00000 and
     * amountActuallyPaid is 9999.00000, so sums can carry binary rounding.
     */
    public double totalDiscountAmount;
    public double amountActuallyPaid;
    public double giveIntegral;
    public double orderDiscountAmount;
    /**
     * Integer flag; the sample shows 1 here.
     */
    public int hasAvailablePromotion;
    /**
     * Item-level counterparts of amountActuallyPaid and totalDiscountAmount, kept apart from the
     * order-level figures.
     */
    public double itemsAmountActuallyPaid;
    public double itemsTotalDiscountAmount;
    /**
     * Quantities are doubles, so fractional counts fit; the sample has totalSelectQuantity and
     * totalQuantity both at 1.
     */
    public double totalSelectQuantity;
    public double totalQuantity;
    public double couponAmount;
    public int isServiceOrder;
    //amountPayable      可付金额=应收金额+抹零金额
    public double amountPayable;//实付金额
    //amountActuallyPaid      应收金额（审核立减+优惠券消费+会员卡消费=应收金额）
    //couponAmount 优惠券抵扣金额  优惠券总共可抵扣(优惠券折扣应付金额)+用了优惠券就一定会有的满赠积分+用了优惠券就一定会有的满赠赠品 +用了优惠券就一定会有的满赠优惠券
    //roundingAmount 抹零金额     (四舍五入0.1元)
    public double roundingAmount;
    public double customDiscountAmount;//自定义折扣金额

    /**
     * Three coupon holders with different shapes: order coupons split into usable and overflow
     * lists, the exchange coupon, and the cart coupon with current and history lists per the
     * sample.
     */
    public Bean_Cart_Order_Coupon cartOrderCoupon;//订单可用优惠券
    public Bean_ExchangeCoupon exchangeCoupon;//折扣券
    public Bean_CartCoupon cartCoupon;//菜单方式折扣券
    /**
     * staffInfo lists the staff the cart can use, while staff holds a single one.
     */
    public List<Bean_Staff> staffInfo;
    public List<Bean_CartItems> cartItems;
    public List<Bean_GiveCoupons> giveCoupons;
    public Bean_Staff staff;
    /**
     * The multipliers sit beside giveIntegral and giveGrowth; nothing here applies them.
     */
    public double giveIntegralMultiple;
    public double giveGrowth;
    public double giveGrowthMultiple;
    public int promotionSelectionStatus;
    public Bean_CartCompanyInfo cartCompanyInfo;
    public Bean_Member member;
    public Bean_Data_address address;
    public String couponId;
    //余额宝抵扣金额
    public double depositOrderDeductionMoney;
    //余额宝或会员卡订单信息
    public List<Bean_deduct_depositOrder> depositOrders;
    //余额宝及营销抵扣

    public Bean_DeductInfo deductInfo;
    //查看更多促销。
    public Bean_CartPromotion cartPromotion;
    /**
     * redoubled and rebatesReward share one type, so one bean shape serves both.
     */
    public Bean_rebatesReward_redoubled redoubled;
    public Bean_rebatesReward_redoubled rebatesReward;

    /**
     * Gift and add-on product sets reuse the search-result line type.
     */
    public List<Bean_DataLine_SearchGood2> giftProductSet;
    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;

    public String remark;
    public Bean_TakeTypeInfo takeTypeInfo;
    public Bean_TakeCardNoInfo takeCardNoInfo;

    //运费
    public double expressFee;
    //运费优惠金额
    public double expressFeeCouponAmount;
    public Bean_DeliveryTypeInfo deliveryTypeInfo;

    /**
     * postingDate is kept as text, and nothing here parses it.
     */
    public String postingDate;
    public Bean_DocTypeInfo docTypeInfo;

}
