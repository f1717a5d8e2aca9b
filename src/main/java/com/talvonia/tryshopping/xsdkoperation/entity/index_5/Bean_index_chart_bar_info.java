package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import java.util.List;

public class Bean_index_chart_bar_info {

//    mainData: 	主数据信息：1表必有
//    additionalColumnDataList:	附加列数据列表
//    nodeDataName:	节点数据名称
//    nodeDataList:	节点数据列表
//    percent:	百分比：0-100
//    dataName:	数据名称

    public Bean_index_chart_info mainData;
    public List<Bean_index_chart_info> additionalColumnDataList;
    public List<String> nodeDataList;
    public String nodeDataName,dataName ;
    /**
     * Scale is 0 to 100, not 0 to 1; for example, 25.0 means a quarter.
     */
    public double percent;
}
