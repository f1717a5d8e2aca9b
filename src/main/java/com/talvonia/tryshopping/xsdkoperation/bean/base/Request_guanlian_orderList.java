/*
 * Request that adds an order id and an order type to the fields of its base request class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_guanlian_orderList extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderType;
}
