/*
 * Holds an order's amounts on top of BaseResponse: payAmount, promotionMoney, discountMoney,
 * couponMoney and expressFee as doubles, plus an MCardPayBean, an SCardPayBean, a CouponBean list
 * and a DeductInfoBean. The class only stores these values; it does not check how they relate to
 * each other, such as whether payAmount matches any combination of the others.
 */
package com.talvonia.tryshopping.entity.response.order;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.model.shopcart.DeductInfoBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class OrderToAddGOrderResponse extends BaseResponse {
    /**
     * Each double field defaults to 0.0 when never set. Binary floating point cannot hold most
     * cent values exactly, for example 0.1, so compare these amounts with a tolerance or round
     * them.
     */
    private double payAmount;
    private double promotionMoney;
    private double discountMoney;
    private MCardPayBean mcardPay;
    private SCardPayBean scardPay;
    private double couponMoney;
    private List<CouponBean> coupons;
    private DeductInfoBean deductInfo;
    private double expressFee;

    public double getPayAmount() {
        return payAmount;
    }

    public double getPromotionMoney() {
        return promotionMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public MCardPayBean getMcardPay() {
        return mcardPay;
    }

    public SCardPayBean getScardPay() {
        return scardPay;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public DeductInfoBean getDeductInfo() {
        return deductInfo;
    }

    public double getExpressFee() {
        return expressFee;
    }
}
