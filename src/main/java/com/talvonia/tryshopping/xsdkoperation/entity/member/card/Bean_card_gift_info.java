/*
 * One gift record for a card order: the points and growth value given, an item spec or coupon, and
 * the give type code and name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

public class Bean_card_gift_info {

    public String id;
    public String memberId;
    public String orderId;
    public String giveCoutn;
    public double memberIntegral;
    public double memberGrowthValue;
    public String planId;
    public String giveTypeCode;
    public String giveTypeName;
    public int giveCount;
    public String itemId;
    public String itemName;
    public String specId;
    public String specName;
    public String typename;
    public String couponId;
    public String typeCode;
}
