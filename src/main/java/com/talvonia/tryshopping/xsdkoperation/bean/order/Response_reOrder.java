package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response that declares nothing beyond the BaseResponse_Reabam members it inherits.
 */
public class Response_reOrder extends BaseResponse_Reabam {
}
