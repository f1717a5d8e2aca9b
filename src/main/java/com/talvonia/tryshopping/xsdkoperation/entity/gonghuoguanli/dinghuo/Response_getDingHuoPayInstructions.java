/*
 * Returns payment instructions as one string, read from instructions on the nested data object.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getDingHuoPayInstructions  extends BaseResponse_Reabam{

    public Response_getDingHuoPayInstructions  data;
    public String instructions;
}
