/*
 * Response wrapping a single Bean_IndexChartData holding one chart's columns and nodes.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getIndexChartData extends BaseResponse_Reabam {

    public Bean_IndexChartData data;
}
