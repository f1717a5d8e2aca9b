/*
 * Reply fields orderId, orderNo and orderType as strings, with payAmount as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_add_jifen_good extends BaseResponse_Reabam {
    public String orderId;
    public String orderNo;
    public String orderType;
    public double payAmount;
}
