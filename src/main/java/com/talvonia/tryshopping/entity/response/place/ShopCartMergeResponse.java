/*
 * Returns the cart state after a merge: the affected cart item in shopCart plus totals for the
 * whole cart, the selected part and the current item. The fields are public, and the getters and
 * setters simply read and write them.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShopCartMergeResponse extends BaseResponse {

	/**
	 * All amounts and quantities are doubles defaulting to 0.0, so quantities may be fractional
	 * and sums carry floating-point rounding.
	 */
	public double ySelQty, totalPromotionMoney, totalRealMoney, ySelMoney, ySelRealMoney, ySelPromotionMoney;
	public double totalQty, cItemQty, cItemTotalQty,totalMoney;

	public ShopCartItemBean shopCart;

	/**
	 * The lower-case y after get makes JavaBeans introspection name this property ySelQty.
	 * ShopCartIndexResponse instead spells its similar accessor getYSelMoney.
	 */
	public double getySelQty() {
		return ySelQty;
	}

	public void setySelQty(double ySelQty) {
		this.ySelQty = ySelQty;
	}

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

	public double getySelMoney() {
		return ySelMoney;
	}

	public void setySelMoney(double ySelMoney) {
		this.ySelMoney = ySelMoney;
	}

	public ShopCartItemBean getShopCart() {
		return shopCart;
	}

	public void setShopCart(ShopCartItemBean shopCart) {
		this.shopCart = shopCart;
	}

	public double getySelRealMoney() {
		return ySelRealMoney;
	}

	public void setySelRealMoney(double ySelRealMoney) {
		this.ySelRealMoney = ySelRealMoney;
	}

	public double getySelPromotionMoney() {
		return ySelPromotionMoney;
	}

	public void setySelPromotionMoney(double ySelPromotionMoney) {
		this.ySelPromotionMoney = ySelPromotionMoney;
	}

	public double getTotalQty() {
		return totalQty;
	}

	/**
	 * The int argument widens to double on assignment, so a fractional total can only be stored by
	 * writing the public field.
	 */
	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

	public double getcItemQty() {
		return cItemQty;
	}

	public void setcItemQty(double cItemQty) {
		this.cItemQty = cItemQty;
	}

	public double getcItemTotalQty() {
		return cItemTotalQty;
	}

	public void setcItemTotalQty(double cItemTotalQty) {
		this.cItemTotalQty = cItemTotalQty;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * isBomItem is an int rather than a boolean and defaults to 0 when never assigned.
	 */
	public int isBomItem;

}
