/*
 * Payment request with orderId, orderType, payAmount as a double, and referenceNo and
 * transactionDate as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custompay;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_custom_pay extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderType;
    public double payAmount;
    public String referenceNo;
    public String transactionDate;
}
