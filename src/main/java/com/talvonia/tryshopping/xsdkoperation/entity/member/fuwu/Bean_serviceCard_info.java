/*
 * One service card definition with its type, count, status, validity and daily-use rules.
 * expireTimeBegin, useDailyEnable and useExpire are typed Object, so callers must check their
 * runtime type before casting.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

public class Bean_serviceCard_info {

    public String id;
    public String imgUrl;
    public int cardType;//服务卡类型 1：周期服务次数卡       2：无周期服务次数卡
    public String cardTypeName;
    public String serviceCardName;
    public String serviceCardNo;
    public int serviceCount;
    public int status;//停用/启用
    public String statusName;
    public String createName;
    public String createDate;
    public int activeType;
    public String activeTypeName;
    public int canUseOtherCom;
    public int expireDay;
    public String canntUseWeekly;
    public int useDaily;
    public Object expireTimeBegin;
    public Object useDailyEnable;
    public Object useExpire;
}
