/*
 * Its data field holds another instance of this class, so orderId and orderType can appear at the
 * top level or nested one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_add_depositOrder extends BaseResponse_Reabam {
    public Response_add_depositOrder data;
    public String orderId;
    public String orderType;
}
