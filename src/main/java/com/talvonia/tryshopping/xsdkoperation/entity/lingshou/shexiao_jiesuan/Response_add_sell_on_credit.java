/*
 * Response to creating a credit-sale settlement, giving the new order's id, type and pay amount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_add_sell_on_credit extends BaseResponse_Reabam {

    /**
     * "data": {
     * "monitorRequestId":"latin-test-562581048225845250",
     * "success": true,"errorMessage": "","hyErrorCode": 0,
     * "data":"561097054924185600",
     * "orderId": "561097054924185600",
     * "orderType": "XSR",
     * "payAmount": 45040
     * },
     * "exceptionStackInfo": null
     * }
     */


    public String orderId;
    public String orderType;
    public double payAmount;
    /**
     * In the sample, orderId, orderType and payAmount arrive inside data, so read them from this
     * nested copy.
     */
    public Response_add_sell_on_credit data;
}
