/*
 * Response whose data is a list of Bean_dynamic_info stock and price records.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getItemDynamicInfo extends BaseResponse_Reabam {
    public List<Bean_dynamic_info> data;
}
