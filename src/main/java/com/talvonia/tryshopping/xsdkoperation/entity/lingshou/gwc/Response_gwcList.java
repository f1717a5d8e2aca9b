/*
 * Cart list response holding quantity and money totals, reduced and trial-calculated amounts, the
 * select-all status, two trial flags kept as strings, and the cart lines in DataLine. Every field
 * is public and also has a getter and setter that read or write it directly with no conversion or
 * checks, so both access routes always see the same value.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_gwcList extends BaseResponse_Reabam {
    /**totalQty	DataLine明细中所有商品总数量*/
    public double totalQty;
    /**totalMoney	float	订单总金额，含运费及其他费用*/
    public double totalMoney;
    /**ySelMoney	float	已选商品总金额*/
    public double ySelMoney;
    /**selStatus	全选状态*/
    public String  selStatus;
    /**
     * 是否试算赠送赠品
     */
    public String isTrunGift;
    /**
     * 是否试算正品的网店折扣
     */
    public String isTrunDiscount;

    public String getSelStatus() {
        return selStatus;
    }

    public void setSelStatus(String selStatus) {
        this.selStatus = selStatus;
    }

    public String getIsTrunGift() {
        return isTrunGift;
    }

    public void setIsTrunGift(String isTrunGift) {
        this.isTrunGift = isTrunGift;
    }

    public String getIsTrunDiscount() {
        return isTrunDiscount;
    }

    public void setIsTrunDiscount(String isTrunDiscount) {
        this.isTrunDiscount = isTrunDiscount;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Accessor pair for ySelMoney, named after the field with its lowercase second letter.
     */
    public double getySelMoney() {
        return ySelMoney;
    }

    public void setySelMoney(double ySelMoney) {
        this.ySelMoney = ySelMoney;
    }

    /**
     * These accessors refer to fields declared further down the class, which Java allows.
     */
    public double getTotalPromotionMoney() {
        return totalPromotionMoney;
    }

    public void setTotalPromotionMoney(double totalPromotionMoney) {
        this.totalPromotionMoney = totalPromotionMoney;
    }

    public double getTotalRealMoney() {
        return totalRealMoney;
    }

    public void setTotalRealMoney(double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public double getTrunDiscount() {
        return trunDiscount;
    }

    public void setTrunDiscount(double trunDiscount) {
        this.trunDiscount = trunDiscount;
    }

    /**totalPromotionMoney	float	正品按照商品最低售价计算总金额（共减价金额）*/
    public double totalPromotionMoney;
    /**试算总金额（正品网店折扣后的总金额）*/
    public double totalRealMoney;
    /**trunDiscount	float	订单试算总金额（红冲、赠送赠品、网店折扣、优惠券，积分抵扣）*/
    public double trunDiscount;

    /**DataLine	Array:Object	DataLine含多个SPUItem*/
    public List<ShopCartItemBean> DataLine;

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this response's
     * lines.
     */
    public List<ShopCartItemBean> getDataLine() {
        return DataLine;
    }

    /**
     * Stores the given list reference as is; the parameter name differs from the field only in
     * case, so no this qualifier is needed.
     */
    public void setDataLine(List<ShopCartItemBean> dataLine) {
        DataLine = dataLine;
    }

}
