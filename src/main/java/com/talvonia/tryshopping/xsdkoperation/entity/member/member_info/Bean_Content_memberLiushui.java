/*
 * One line of a member's account history: card type, amount with its gift part, transaction type,
 * refund status, staff and reason.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

public class Bean_Content_memberLiushui {
    public String cardType;
    public String cardTypeName;
    public String createDate;
    public int refundStatus;
    public String remark;
    public String sourceId;
    public String staffName;
    public double transAmount;
    public double transGiftAmount;
    public int transType;
    public String typeCode;
    public String reason;
}
