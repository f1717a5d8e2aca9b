/*
 * Counterpart of Request_CheckUUID; declares no fields beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_CheckUUID extends BaseResponse_Reabam {
}
