/*
 * Response that nests another instance of itself in data, so the two waiting-order counts can
 * appear at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getOrderStatistics extends BaseResponse_Reabam {
    public Response_getOrderStatistics data;
    public int waitProcessedMallOrders;
    public int waitProcessedRefundApplyOrders;
}
