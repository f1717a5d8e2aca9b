/*
 * Response whose data lists Bean_module_type_info entries, each a type code with a name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndexModuleTypeList extends BaseResponse_Reabam {
    public List<Bean_module_type_info> data;
}
