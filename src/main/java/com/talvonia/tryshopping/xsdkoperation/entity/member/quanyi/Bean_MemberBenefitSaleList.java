/*
 * Serializable option row. The flags isActivities, isCoupon, isGive and isPromotion are ints,
 * while isUserSelect is a boolean; the promotion times are strings and money is a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import java.io.Serializable;

public class Bean_MemberBenefitSaleList implements Serializable {
    public int days;
    public int giftCount;
    public double giveCount;
    public String giveItemMsg;
    public String id;
    public int isActivities;
    public int isCoupon;
    public int isGive;
    public int isPromotion;
    public boolean isUserSelect;
    public double money;
    public String promotionBeginTime;
    public String promotionEndTime;
    public String remark;
}
