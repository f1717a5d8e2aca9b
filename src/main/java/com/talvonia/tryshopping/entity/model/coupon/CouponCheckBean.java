/*
 * Serializable holder pairing one member record with one coupon, plus an integer and a text
 * result; all four fields are private and change only through setters that store values as given.
 */
package com.talvonia.tryshopping.entity.model.coupon;

import java.io.Serializable;

public class CouponCheckBean implements Serializable {

	private CouponMemberInfoBean member;
	private CouponBean coupon;

	public CouponMemberInfoBean getMember() {
		return member;
	}

	public void setMember(CouponMemberInfoBean member) {
		this.member = member;
	}

	public CouponBean getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponBean coupon) {
		this.coupon = coupon;
	}

	/**
	 * Both start as Java defaults, 0 and null, until their setters run.
	 */
	private int ResultInt;
	private String ResultString;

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

}
