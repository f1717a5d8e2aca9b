/*
 * Extends BaseRequest_TokenId_Reabam with only the retailDepositOrderId whose refund types are
 * requested.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_deposit_refund_type extends BaseRequest_TokenId_Reabam {
    public String retailDepositOrderId;
}
