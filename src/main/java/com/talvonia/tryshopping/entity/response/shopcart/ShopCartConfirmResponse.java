/*
 * Carries the shopping-cart order confirmation result. It holds cart totals in yuan, full-send,
 * coupon, rebate and delivery amounts, member-card, merchant stored-value and points deduction
 * details, bill rows and per-item plans. Every field is public, so the field and its accessor
 * reach the same storage. Most fields have both a getter and a setter, while maLing and needMember
 * have neither and are used through the field only.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.model.shopcart.DeductInfoBean;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.OrderconfirmPlans;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.BeanSheZhangQi;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every non-transient value it holds must also be serializable
 * when it is written with Java serialization, or the write fails with NotSerializableException.
 * This includes the beans inside its lists.
 */
public class ShopCartConfirmResponse extends BaseResponse implements Serializable {

    public double maLing;
    // 传null表示要全品 ，string表示哪个品类 ，仅在餐饮中有用、使用这个
    public String discountRate;

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public int getIsCaptcha() {
        return isCaptcha;
    }

    public void setIsCaptcha(int isCaptcha) {
        this.isCaptcha = isCaptcha;
    }

    public int isCaptcha;

    /**
     * There is no accessor, so this value is read and written only through the public field.
     */
    public int needMember;

    public List<BeanSheZhangQi> billList;

    public List<BeanSheZhangQi> getBillList() {
        return billList;
    }

    public void setBillList(List<BeanSheZhangQi> billList) {
        this.billList = billList;
    }

    /**
     * The lowercase y after get keeps the property name as ySelPromotionMoney when JavaBeans-style
     * accessor names are turned back into property names. The same pattern is used for ySelMoney
     * and ySelRealMoney.
     */
    public double getySelPromotionMoney() {
        return ySelPromotionMoney;
    }

    public void setySelPromotionMoney(double ySelPromotionMoney) {
        this.ySelPromotionMoney = ySelPromotionMoney;
    }

    public double ySelPromotionMoney;    //   不加入总数量的商品促销金额   （元）

    public String getTakeExpiryDate() {
        return takeExpiryDate;
    }

    /**
     * Kept as raw text that nothing here parses, so callers decide how an empty or null value
     * affects the expiry notice.
     */
    public String takeExpiryDate;    // n天后到期，   没有送达  就不提示

    public void setDeductInfo(DeductInfoBean deductInfo) {
        this.deductInfo = deductInfo;
    }

    //积分抵扣信息
    public DeductInfoBean deductInfo;

    public void setShopCartMoney(double shopCartMoney) {
        this.shopCartMoney = shopCartMoney;
    }

    public double shopCartMoney;    //   购物车总金额   （元）    跟下面的实销算 partyIMoney  会员质押Money

    public void setTakeExpiryDate(String takeExpiryDate) {
        this.takeExpiryDate = takeExpiryDate;
    }

    public DeductInfoBean getDeductInfo() {
        return deductInfo;
    }

    //商户储值抵扣信息
    public SCardPayBean scardPay;

    public SCardPayBean getScardPay() {
        return scardPay;
    }

    public void setScardPay(SCardPayBean scardPay) {
        this.scardPay = scardPay;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(double expressFee) {
        this.expressFee = expressFee;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public MCardPayBean getMcardPay() {
        return mcardPay;
    }

    public void setMcardPay(MCardPayBean mcardPay) {
        this.mcardPay = mcardPay;
    }

    public double getShopCartMoney() {
        return shopCartMoney;
    }

    public double getySelMoney() {
        return ySelMoney;
    }

    public void setySelMoney(double ySelMoney) {
        this.ySelMoney = ySelMoney;
    }

    public double getTotalPromotionMoney() {
        return totalPromotionMoney;
    }

    public void setTotalPromotionMoney(double totalPromotionMoney) {
        this.totalPromotionMoney = totalPromotionMoney;
    }

    public double getySelRealMoney() {
        return ySelRealMoney;
    }

    public void setySelRealMoney(double ySelRealMoney) {
        this.ySelRealMoney = ySelRealMoney;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalQty() {

        return totalQty;
    }

    /**
     * All amounts are doubles, so sums built from them can carry binary rounding error. Round them
     * before display or comparison.
     */
    public double ySelMoney;    //  总手机价金额（元）最后减这个
    public double totalPromotionMoney;    //   满送（元）
    public double ySelRealMoney;    //   实销（元）
    public double totalQty;    //   商品总数量


    //优惠券
    public List<CouponBean> coupons;
    //优惠券优惠金额
    public double couponMoney;
    //折扣金額(现在这个是 返点)
    public double discountMoney;
    //商户优惠后的单品
    public List<EditPreferentiaItemBean> orderPlans;

    /**
     * Stays null until set. It holds per-item plans, which are a different type from the single
     * currentPlan below.
     */
    public List<EditPreferentiaItemBean> getOrderPlans() {
        return orderPlans;
    }

    public void setOrderPlans(List<EditPreferentiaItemBean> orderPlans) {
        this.orderPlans = orderPlans;
    }

    //会员卡支付信息
    public MCardPayBean mcardPay;
    //配送费用
    public double expressFee;

    /**
     * Stays null until setCurrentPlan or a direct assignment fills it.
     */
    public OrderconfirmPlans currentPlan;

    public OrderconfirmPlans getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(OrderconfirmPlans currentPlan) {
        this.currentPlan = currentPlan;
    }
}
