/*
 * Response whose data is a list of Bean_riderLocation records.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getRiderLocation extends BaseResponse_Reabam {
    public List<Bean_riderLocation> data;
}
