/*
 * Extends BaseResponse_Reabam with one data field holding a Bean_Data_shoppingcartDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getShoppingcartDetailForDinghuo extends BaseResponse_Reabam {
    public Bean_Data_shoppingcartDetail data;
}
