/*
 * Plain record of one service use that holds every value as a string, including dates and the use
 * and remaining times. Callers must parse the counts before doing arithmetic on them.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

public class Bean_MemberServiceUseRecord_FWDetail {
    public String beginDate;
    public String comment;
    public String companyName;
    public String endDate;
    public String memberName;
    public String memberPhone;
    public String memberServiceBuyId;
    public String orderNo;
    public String remark;
    public String serviceName;
    public String staffName;
    public String suggest;
    public String surplusTimes;
    public String useDate;
    public String useTimes;
}
