/*
 * Token-based request carrying one member's invoice title, keyed by id and memberId, with its
 * company, tax and bank fields and a default flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_addTitleInfo extends BaseRequest_TokenId_Reabam{

    public String id;
    public String memberId;
    public String invoiceTitle;
    public String companyAddress;
    public String taxNo;
    public String companyPhone;
    public String bankAccount;
    public String openAccountBank;
    public String titleType;

    public boolean isDefault;
}
