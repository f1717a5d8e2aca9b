/*
 * Adds no members, so it carries only what BaseResponse_Reabam declares.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_selectShoppingcartGiftForDinghuo extends BaseResponse_Reabam {
}
