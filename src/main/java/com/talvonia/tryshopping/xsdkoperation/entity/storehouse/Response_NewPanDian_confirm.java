/*
 * Empty subclass of BaseResponse_Reabam with no fields of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.storehouse;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_NewPanDian_confirm extends BaseResponse_Reabam {
}
