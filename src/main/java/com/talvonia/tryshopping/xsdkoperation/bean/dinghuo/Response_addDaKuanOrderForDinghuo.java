/*
 * Response that carries an order id, an order number and a double pay amount as its own fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addDaKuanOrderForDinghuo extends BaseResponse_Reabam {
    public String orderId;
    public double payAmount;
    public String orderNo;
}
