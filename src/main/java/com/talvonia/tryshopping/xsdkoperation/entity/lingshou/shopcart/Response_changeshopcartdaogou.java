/*
 * Response to changing a cart's guide staff. It has no fields of its own, only the inherited ones.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_changeshopcartdaogou extends BaseResponse_Reabam {
    /**
     * "Message": "更新成功",
     * "Success": true
     */
}
