package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response that declares no fields beyond those of BaseResponse_Reabam.
 */
public class Response_hangyouhui_item extends BaseResponse_Reabam {
}
