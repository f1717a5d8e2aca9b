/*
 * Filter-details response holding parameters, plus a nested data of this same type that can carry
 * its own parameters.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 获取表的详情信息的返回实体类
 */
public class Response_getDatatableFilter extends BaseResponse_Reabam {
    public List<Bean_parameters_info> parameters;

    public Response_getDatatableFilter data;

}
