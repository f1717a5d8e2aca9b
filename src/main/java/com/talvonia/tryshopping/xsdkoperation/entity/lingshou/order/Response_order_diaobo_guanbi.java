/*
 * Response that adds no fields, so status and messages come only from its base class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_order_diaobo_guanbi extends BaseResponse_Reabam {
    //    {"status":"1","message":"[]","msg":"单据关闭成功","ErrorCode":0}
}
