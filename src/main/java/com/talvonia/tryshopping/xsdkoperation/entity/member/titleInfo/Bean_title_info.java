/*
 * Plain data holder for one saved invoice title: buyer name, tax number, company address and bank
 * details, notification contacts, and a default flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo;

public class Bean_title_info {
    public String id;
    public String userId;
    public String invoiceTitle;
    public String taxNo;
    public String companyAddress;
    public String companyPhone;
    public String bankAccount;
    public String openAccountBank;
    public String noticePhone;
    public String noticeEmail;
    public boolean isDefault;
    public String titleType;
}
