package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Values nest in data of the same type: the amount rounded off and the amount left after rounding.
 */
public class Response_getShopCart_moLing extends BaseResponse_Reabam {

    /**data	Object	数据结构*/
    public Response_getShopCart_moLing data;
    /**roundingAmount	float	抹零额*/
    public double roundingAmount;
    /**itemsAmountActuallyPaid	float	抹零后金额*/
    public double itemsAmountActuallyPaid;
}
