/*
 * Response whose data field carries a single string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addPendOrder extends BaseResponse_Reabam {
    public String data;//订单id
}
