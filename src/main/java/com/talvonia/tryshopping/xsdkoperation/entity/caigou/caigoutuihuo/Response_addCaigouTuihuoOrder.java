/*
 * Counterpart of Request_addCaigouTuihuoOrder; declares no fields beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addCaigouTuihuoOrder extends BaseResponse_Reabam {
}
