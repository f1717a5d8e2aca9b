/*
 * Reply with three int settings, allowPartialDelivery, isOpen and notAllowedExcess, each of which
 * is 0 until it is set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_isUseCheckCode extends BaseResponse_Reabam {
    public int allowPartialDelivery;
    public int isOpen;
    public int notAllowedExcess;
}
