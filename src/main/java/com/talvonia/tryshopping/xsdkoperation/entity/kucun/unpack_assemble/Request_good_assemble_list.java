/*
 * Paged list request that adds the sword string and a list of FilterBean filters to the base
 * paging fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_good_assemble_list extends BaseRequest_Page_Reabam {
    public String sword;
    public List<FilterBean> searchBeans;
}
