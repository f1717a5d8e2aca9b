/*
 * Empty subclass; only the inherited BaseResponse_Reabam fields exist.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_PanDianGuoZhang extends BaseResponse_Reabam {
}
