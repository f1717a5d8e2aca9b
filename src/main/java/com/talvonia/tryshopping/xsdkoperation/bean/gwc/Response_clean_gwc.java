/*
 * Empty subclass of BaseResponse_Reabam declaring no fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_clean_gwc extends BaseResponse_Reabam {
}
