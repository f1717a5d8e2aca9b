/*
 * Holds one store-card or coupon entry for a member as a serializable record of public fields, a
 * few of them with getters and setters. Equality and hashing look only at coId, so sets and maps
 * treat entries with the same coId as a single entry, whatever their prices or gift settings.
 */
package com.talvonia.tryshopping.entity.model.member;

import java.io.Serializable;

public class MemberStore implements Serializable
{
	public String coId;
	public int coupon;
	public int isActivities;
	public String qitaName;
	public String giveItemId;
	public String giveItemMsg;
	public String remark;
	public String giveMsgList;
	public int nper;
	public int giftCount;
	public int isGive;
	public int giveCount;
	public double faceValue;
	public double saleValue;
	public int wayType;
	public int isPromotion;
	public double promotionPrice;
	public String promotionBeginTime;
	public String promotionEndTime;
	public double qitaJinE;
	public double qitaJinEMin;
	public double qitaJinEMax;

	/**
	 * isUserSelect has no accessor, so code reads and writes it directly as a public field.
	 */
	public boolean isUserSelect ;
	
	public int getIsGive() {
		return isGive;
	}
	
	public void setIsGive(int isGive) {
		this.isGive = isGive;
	}
	
	public String getGiveItemId() {
		return giveItemId;
	}
	
	public void setGiveItemId(String giveItemId) {
		this.giveItemId = giveItemId;
	}
	
	public String getGiveItemMsg() {
		return giveItemMsg;
	}
	
	public void setGiveItemMsg(String giveItemMsg) {
		this.giveItemMsg = giveItemMsg;
	}
	
	public int getGiveCount() {
		return giveCount;
	}
	
	public void setGiveCount(int giveCount) {
		this.giveCount = giveCount;
	}
	
	public String getCoId() {
		return coId;
	}
	
	public void setCoId(String coId) {
		this.coId = coId;
	}
	
	public double getSaleValue() {
		return saleValue;
	}
	
	public void setSaleValue(double saleValue) {
		this.saleValue = saleValue;
	}
	
	public double getFaceValue() {
		return faceValue;
	}
	
	public void setFaceValue(double faceValue) {
		this.faceValue = faceValue;
	}
	
	/**
	 * Two instances are equal when their coId values are both null or are equal strings, and every
	 * other field is ignored. For example, two entries with coId "A" but faceValue 50 and 100
	 * compare equal. Because of the getClass check, a subclass instance never equals a
	 * MemberStore.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		MemberStore that = (MemberStore) o;
		
		return coId != null ? coId.equals(that.coId) : that.coId == null;
	}
	
	/**
	 * Hashes only coId, which keeps it consistent with equals, and a null coId hashes to 0. If
	 * coId changes while the object is in a HashSet or is a HashMap key, the entry sits in the
	 * wrong bucket.
	 */
	@Override
	public int hashCode() {
		return coId != null ? coId.hashCode() : 0;
	}
}
