package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Adds no fields, so its content is only what BaseResponse_Reabam defines.
 */
public class Response_searchItem_newApi extends BaseResponse_Reabam {
}
