/*
 * Reply with a refundId string and three doubles: totalMoney, wMoney and yMoney.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_tuiKuan extends BaseResponse_Reabam {
    public String refundId;
    public double totalMoney;
    public double wMoney;
    public double yMoney;
}
