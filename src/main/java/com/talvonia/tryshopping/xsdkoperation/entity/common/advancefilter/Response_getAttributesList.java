/*
 * Response listing filter attributes under the DataLine field name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getAttributesList extends BaseResponse_Reabam {
    public List<Bean_filter_attributes_info> DataLine;
}
