/*
 * One transaction line on a card, with the money split into recharge and gift parts, a balance,
 * the document type, order links and refund status.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

public class Bean_DataLine_cardbagMX {

    public String companyName;
    public String createName;
    public String userType;
    public String remark;
    public String docType;
    public double money;
    public int refundStatus;
    public String cardId;
    public double giftMoney;
    public double balance;
    public String transCode;
    public String reason;
    public String dCardOrderNo;
    public String orderId;
    public String typeCode;
    public String createDate;
    public double rechargeMoney;
}
