/*
 * Token-carrying request naming the company and the bill order that is to be confirmed.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_confirmMonthlyBill extends BaseRequest_TokenId_Reabam {

    public String companyId;
    public String orderId;
}
