/*
 * Request that adds a single couponGetId string to its base class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_selectCoupon_dinghuo extends BaseRequest_TokenId_Reabam {
    public String couponGetId;
}
