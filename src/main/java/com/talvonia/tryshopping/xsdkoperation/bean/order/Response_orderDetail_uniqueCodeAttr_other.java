package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

/**
 * Response that lists Bean_Items_detail_uniqueCode entries in barcodeList instead of a data field.
 */
public class Response_orderDetail_uniqueCodeAttr_other extends BaseResponse_Reabam {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
}
