/*
 * Request for one chart's data by chart id and time dimension, with extra query parameters as
 * string pairs.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.Map;

public class Request_getIndexChartData extends BaseRequest_TokenId_Reabam {

//    chartId(String): 图表ID
//    timeDimension(int): 时间维度
//    params(Map): 查询参数

    public String chartId;
    public int timeDimension;
    public Map<String,String> params;

}
