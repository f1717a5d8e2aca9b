/*
 * Serializable holder pairing one member record with a list of coupons, plus an integer and a text
 * result, all set and read through plain accessors with no checks.
 */
package com.talvonia.tryshopping.entity.model.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponBeUsedBean implements Serializable {

	public CouponMemberInfoBean member;

	public CouponMemberInfoBean getMember() {
		return member;
	}

	public void setMember(CouponMemberInfoBean member) {
		this.member = member;
	}

	private int ResultInt;
	private String ResultString;
	/**
	 * Null until assigned; setCoupons keeps the caller's list by reference, so later changes to
	 * that list show through here.
	 */
	public List<CouponBean> coupons;
	public int getResultInt() {
		return ResultInt;
	}

	public void setResultInt(int resultInt) {
		ResultInt = resultInt;
	}

	public String getResultString() {
		return ResultString;
	}

	public void setResultString(String resultString) {
		ResultString = resultString;
	}

	public List<CouponBean> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<CouponBean> coupons) {
		this.coupons = coupons;
	}

}
