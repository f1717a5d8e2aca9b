/*
 * Reply whose data is a list of Bean_Items_detail_uniqueCode rows, the same type that requests
 * send in barcodeList.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_get_batch_unicode_attr extends BaseResponse_Reabam implements Serializable {

    public List<Bean_Items_detail_uniqueCode> data;
}
