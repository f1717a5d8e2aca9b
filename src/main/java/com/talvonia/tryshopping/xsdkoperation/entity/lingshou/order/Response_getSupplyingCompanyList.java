/*
 * Response whose data is a flat list of Bean_produce_company entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getSupplyingCompanyList extends BaseResponse_Reabam {
    public List<Bean_produce_company> data;
}
