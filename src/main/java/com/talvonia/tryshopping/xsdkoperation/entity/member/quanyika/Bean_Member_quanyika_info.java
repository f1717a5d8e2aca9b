/*
 * Plain data holder for one membership card: its name, picture, id and number, validity settings,
 * whether the member already holds it, and an optional spending limit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

public class Bean_Member_quanyika_info {

    public String cardName;
    public String cardPicUrl;
    public String cardId;
    public int expireDay;//0表示无限期，其他数字表示有效期时间
    public String effectiveDate;
    public String cardNo;
    public int effectiveWay;
    public boolean hadCard;

    public boolean enableConsumeLimit;//启用
    public double consumeLimit;// 消费额度
    public int consumeLimitType;//0消费上限,1消费下限,2其他
}
