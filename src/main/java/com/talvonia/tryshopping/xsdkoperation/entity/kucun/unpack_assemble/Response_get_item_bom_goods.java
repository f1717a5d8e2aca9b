/*
 * Nests another instance of itself in materials, so isAdjust and itemPages can appear at either
 * level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_get_item_bom_goods extends BaseResponse_Reabam {

    public int isAdjust;
    public Bean_get_item_bom_goods itemPages;
    public Response_get_item_bom_goods materials;
}
