/*
 * Request built on BaseRequest_TokenId_Reabam that carries an orderId and a type string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancelDakuanOrder extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String type;
}
