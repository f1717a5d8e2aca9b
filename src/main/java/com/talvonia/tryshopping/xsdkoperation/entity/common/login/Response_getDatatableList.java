/*
 * Response whose data field carries a list of Bean_parameters_info_selector entries, alongside the
 * fields inherited from BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.login;

import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info_selector;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDatatableList extends BaseResponse_Reabam {
    public List<Bean_parameters_info_selector> data;
}
