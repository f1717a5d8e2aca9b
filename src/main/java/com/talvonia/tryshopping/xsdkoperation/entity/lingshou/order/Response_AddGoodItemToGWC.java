/*
 * Serializable response that adds cart totals, an item quantity and a BOM indicator to the base
 * response fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_AddGoodItemToGWC extends BaseResponse_Reabam implements Serializable {
    public double totalMoney;
    public double isBomItem;
    public double totalQty;
    public double cItemQty;
}
