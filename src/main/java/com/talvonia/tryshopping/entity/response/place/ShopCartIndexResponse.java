/*
 * Holds one page of shopping cart items in DataLine together with cart-wide totals and settings.
 * The totals cover quantity, money, selected money, real money and promotion money, and the
 * settings are a selection status and the discount and gift switch values. All state is private
 * and is reached through getter and setter pairs.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class ShopCartIndexResponse extends PageResponse {

	private List<ShopCartItemBean> DataLine;
	/**
	 * The totals are doubles, so quantities may be fractional and money sums carry floating-point
	 * rounding.
	 */
	private double totalQty;
	private double totalMoney;
	private double ySelMoney;
	private double totalRealMoney;
	private double totalPromotionMoney;
	/**
	 * selStatus, isTrunDiscount and isTrunGift are Strings, so callers compare text values rather
	 * than booleans.
	 */
	private String selStatus;
	private double trunDiscount ;//后台设置的折扣
	private  String  isTrunDiscount;
	private  String isTrunGift;

	public double getTrunDiscount() {
		return trunDiscount;
	}

	public void setTrunDiscount(double trunDiscount) {
		this.trunDiscount = trunDiscount;
	}

	public String getIsTrunDiscount() {
		return isTrunDiscount;
	}

	public void setIsTrunDiscount(String isTrunDiscount) {
		this.isTrunDiscount = isTrunDiscount;
	}

	public String getIsTrunGift() {
		return isTrunGift;
	}

	public void setIsTrunGift(String isTrunGift) {
		this.isTrunGift = isTrunGift;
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

	public String getSelStatus() {
		return selStatus;
	}

	public void setSelStatus(String selStatus) {
		this.selStatus = selStatus;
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
	 * JavaBeans introspection names this property YSelMoney, because a name that starts with two
	 * capitals is left as is.
	 */
	public double getYSelMoney() {
		return ySelMoney;
	}

	public void setYSelMoney(double ySelMoney) {
		this.ySelMoney = ySelMoney;
	}

	public List<ShopCartItemBean> getDataLine() {
		return DataLine;
	}

	public void setDataLine(List<ShopCartItemBean> dataLine) {
		DataLine = dataLine;
	}
}
