/*
 * Gathers settlement figures for the Order/ToAddGOrder path: the total to pay, the discounted and
 * deducted money, a deduction flag, coupon ids, the delivery type and a discount rate.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 结算界面(跳到对应)
 */
@ApiCode("/retail/app/Business/Order/ToAddGOrder")
public class OrderToAddGOrderRequest extends BaseRequest {

    /** 支付金额 */
    private double totalMoney;

    /** 会员id */
    private String memberId;

    /** 送货方式(取货方式) */
    private String deliveryType;

    /** 折后金额 */
    private double discountMoney;
    /** 是否抵扣 */
    private String isDeduct;
    /** 优惠券id列表 */
    private List<String>couponIds;
    /** 抵扣金额 */
    private double deductMoney;
    /** 折扣率*/
    private String discountRate;

    /**
     * No field is computed here: each argument is copied straight across. totalMoney,
     * discountMoney and deductMoney sit side by side with no check between them, and isDeduct and
     * discountRate are strings rather than a boolean and a number.
     */
    public OrderToAddGOrderRequest(double totalMoney, String memberId, String deliveryType, double discountMoney, String isDeduct, List<String> couponIds, double deductMoney, String discountRate) {
        this.totalMoney = totalMoney;
        this.memberId = memberId;
        this.deliveryType = deliveryType;
        this.discountMoney = discountMoney;
        this.isDeduct = isDeduct;
        this.couponIds = couponIds;
        this.deductMoney = deductMoney;
        this.discountRate = discountRate;
    }
}
