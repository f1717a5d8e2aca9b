/*
 * Request with cardCode, cardNo and orderId, all strings, and no amount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shitika extends BaseRequest_TokenId_Reabam {
    public String cardCode;
    public String cardNo;
    public String orderId;
}
