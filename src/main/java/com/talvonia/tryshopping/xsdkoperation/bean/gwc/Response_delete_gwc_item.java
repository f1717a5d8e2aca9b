/*
 * Empty BaseResponse_Reabam subclass with no data field of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_delete_gwc_item extends BaseResponse_Reabam {
}
