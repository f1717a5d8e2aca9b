/*
 * Request filtering charts by dynamic chart type, platform type, chart category and module id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getIndexAllChartList extends BaseRequest_TokenId_Reabam{
    public int dynamicChartType,platformType,chartCategory;// 图表类型 1 有折线类型，
    public String moduleId;


}
