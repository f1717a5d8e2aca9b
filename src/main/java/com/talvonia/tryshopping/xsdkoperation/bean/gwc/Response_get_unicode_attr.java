/*
 * Response whose data field holds one Bean_Items_detail_uniqueCode, in addition to the members
 * inherited from BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_get_unicode_attr extends BaseResponse_Reabam {
    public Bean_Items_detail_uniqueCode data;
}
