/*
 * Response whose data lists in-transit quantities, with one entry per item and spec.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getTransitQuantity extends BaseResponse_Reabam {
    public List<Bean_transit_quantity_info> data;
}
