package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Adds no fields to BaseResponse_Reabam.
 */
public class Response_bookOrderSend extends BaseResponse_Reabam {
}
