/*
 * Holds orderId and orderType, both strings, on top of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_payrefresh extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderType;
}
