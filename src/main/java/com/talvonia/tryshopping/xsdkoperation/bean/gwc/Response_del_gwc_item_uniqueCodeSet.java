/*
 * Declares no members beyond those of BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_del_gwc_item_uniqueCodeSet extends BaseResponse_Reabam {
}
