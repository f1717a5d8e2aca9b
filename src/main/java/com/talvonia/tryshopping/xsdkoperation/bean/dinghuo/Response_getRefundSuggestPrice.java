/*
 * Extends the base response with a data list of suggested refund prices, each keyed by order item
 * id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getRefundSuggestPrice extends BaseResponse_Reabam{

    public List<Bean_refund_suggest_price> data;
}
