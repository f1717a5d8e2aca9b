/*
 * Reply with orderId and orderNo strings and payAmount as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_quanyiCZ extends BaseResponse_Reabam {
    public String orderId;
    public String orderNo;
    public double payAmount;
}
