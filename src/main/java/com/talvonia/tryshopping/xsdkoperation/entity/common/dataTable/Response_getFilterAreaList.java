/*
 * Response listing business areas under DataLine, each area possibly with nested children.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 筛选区域（商圈）的返回数据
 */
public class Response_getFilterAreaList extends BaseResponse_Reabam {
    public List<Bean_parameters_info_area> DataLine;
}
