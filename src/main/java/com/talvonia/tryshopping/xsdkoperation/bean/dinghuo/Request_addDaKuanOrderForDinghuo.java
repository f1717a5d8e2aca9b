/*
 * Extends the token-carrying base request with the order id, recharge and account references, bank
 * details, two amounts, payment type and date, a remark and a list of attachment ids.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_addDaKuanOrderForDinghuo extends BaseRequest_TokenId_Reabam {

    public String orderId;
    public String b2bAccountRechargeId;
    public String receivableAccount;
    public String accountId;
    public String bankName;
    public String bankAccount;
    public String remark;
    public String type;
    public double offlinePayAmount;
    public String payType;
    public String payDate;
    public double payAmount;
    public String companyId;
    public List<String> attachmentIds;
}
