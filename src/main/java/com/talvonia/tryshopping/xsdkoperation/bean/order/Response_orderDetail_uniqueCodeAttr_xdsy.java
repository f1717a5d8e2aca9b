package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data holds one Bean_Data_orderDetailUniqueCode object.
 */
public class Response_orderDetail_uniqueCodeAttr_xdsy extends BaseResponse_Reabam {
    public Bean_Data_orderDetailUniqueCode data;
}
