/*
 * Request for the ShopCart/Confirm path whose public fields describe a checkout confirmation:
 * plan, item, member, coupons, delivery and deduction settings. Four constructors fill different
 * subsets of these fields. Unset object fields remain null and unset doubles remain 0.0. Because
 * every field is public, callers can also fill or change them after construction.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/Confirm")
public class ShopCartConfirmRequest extends BaseRequest {

    public String planId;// 方案id
    public String itemId;// 产品id
    public String specId;// 規格id
    public String pid;// 套裝uniID
    public String memberId; // 会员id
    public double discountMoney; // 优惠金额
    public List<String> couponIds; // 优惠券id
    public String deliveryType; // 配送方式
    public String isDeduct; // 是否抵扣
    public double deductMoney; // 可用的抵扣金额
    public String discountRate; // 折扣率

    /**
     * Sets the six plan-level fields; itemId, specId, pid, deductMoney and discountRate keep their
     * defaults, and couponIds is kept by reference.
     */
    public ShopCartConfirmRequest(String planId, String memberId, double discountMoney, List<String> couponIds, String deliveryType, String isDeduct) {
        this.planId = planId;
        this.memberId = memberId;
        this.discountMoney = discountMoney;
        this.couponIds = couponIds;
        this.deliveryType = deliveryType;
        this.isDeduct = isDeduct;
    }

    /**
     * Takes memberId before planId, the reverse of the other constructors; both are Strings, so a
     * swapped call compiles silently.
     */
    public ShopCartConfirmRequest(String memberId, String planId) {
        this.planId = planId;
        this.memberId = memberId;
    }

    /**
     * Empty instance, for filling the public fields directly.
     */
    public ShopCartConfirmRequest() {
    }

    /**
     * Sets all eleven fields, with parameters in the same order as the field declarations.
     */
    public ShopCartConfirmRequest(String planId, String itemId, String specId, String pid, String memberId, double discountMoney, List<String> couponIds, String deliveryType, String isDeduct, double deductMoney, String discountRate) {
        this.planId = planId;
        this.itemId = itemId;
        this.specId = specId;
        this.pid = pid;
        this.memberId = memberId;
        this.discountMoney = discountMoney;
        this.couponIds = couponIds;
        this.deliveryType = deliveryType;
        this.isDeduct = isDeduct;
        this.deductMoney = deductMoney;
        this.discountRate = discountRate;
    }

}
