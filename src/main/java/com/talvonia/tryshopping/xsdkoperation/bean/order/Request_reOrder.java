package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Request built on BaseRequest_TokenId_Reabam that names one orderId.
 */
public class Request_reOrder extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
