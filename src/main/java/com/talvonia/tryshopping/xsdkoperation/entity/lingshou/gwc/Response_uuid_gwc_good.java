/*
 * Response returning the list of cart ids after a cart item is changed, under DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_uuid_gwc_good extends BaseResponse_Reabam{
    /**DataLine	Array:String	购物车id列表（修改后的）*/
    public List<String> DataLine;
}
