package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

/**
 * A card a member holds, with its balance; day follows the same zero-means-permanent rule as
 * expireDay.
 */
public class Bean_member_quanyika {
    public String cardPicUrl;
    public String cardId;
    public String cardName;
    public String specId;
    public int accountId;// the card records screen (MemberQuanyiMXListActivity) reads it as its int account id
    public double residueAmount;// 余额

    public int day;// 0是永久  >0是时效几天
    public String expireDate;
    public String effectiveDate;
    public String cardNo;

    public boolean enableConsumeLimit;
    public double consumeLimit;
    public int consumeLimitType;
}
