/*
 * Response whose data is a list of Bean_module_info, each holding charts and menus.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndexModuleList extends BaseResponse_Reabam {

    public List<Bean_module_info> data;
}
