/*
 * Nests another instance of itself in data, so itemCostMethod may sit at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getUnpackAssembleConfig extends BaseResponse_Reabam {
    public int itemCostMethod;
    public Response_getUnpackAssembleConfig data;
}
