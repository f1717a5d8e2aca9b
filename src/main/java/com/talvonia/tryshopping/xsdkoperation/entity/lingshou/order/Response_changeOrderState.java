package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Adds no fields. The sample reports success with status 1 and a msg.
 */
public class Response_changeOrderState extends BaseResponse_Reabam {

    /**
     * ErrorCode : null
     * msg : 订单状态修改成功
     * status : 1
     * message : []
     */
}
