/*
 * Response whose data is a list of Bean_chart_info entries, each with a nested broadList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndexAllChartList extends BaseResponse_Reabam {
    public List<Bean_chart_info> data;
}
