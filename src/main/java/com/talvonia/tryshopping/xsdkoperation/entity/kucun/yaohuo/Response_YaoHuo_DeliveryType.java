/*
 * Response whose data is a list of Bean_yaohuo_deliveryType options rather than a nested response.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_YaoHuo_DeliveryType extends BaseResponse_Reabam {

    public List<Bean_yaohuo_deliveryType> data;
}
