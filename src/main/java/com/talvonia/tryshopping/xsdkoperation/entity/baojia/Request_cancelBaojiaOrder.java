/*
 * Request naming the baojia order to cancel by orderId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancelBaojiaOrder extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
