package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import java.util.List;

public class Bean_IndexChartData {

//        chartId:	图表Id
//        chartName:	图表名称
//        chartDesc:	图表说明
//        dynamicChartType:	动态图表类型：1有折线（面积）图
//        mainColumnData:	主列数据
//        summaryColumnDataList:	汇总列数据列表
//        firstAdditionalColumnData:	第一附加列数据
//        secondAdditionalColumnData:	第二附加列数据
//        nodeDataList:	主轴节点数据列表
//        mainAxisNodes:	主轴节点数据列表
//        dynamicChartCategory:	动态图表种类：1常规报表，2条形图，3 主从结构（新增）
//        subChartList:	副图数据列表

//        subChartTitle 副图类型描述
    public String chartId,chartName,chartDesc;
    public int dynamicChartType,dynamicChartCategory;
    public Bean_index_chart_info mainColumnData,firstAdditionalColumnData,secondAdditionalColumnData;
    /**
     * Holds labels only; nodeDataList below carries the values for each node, though both are
     * described as main-axis nodes.
     */
    public List<String> mainAxisNodes;

    public String moduleId; // 经营指标才有
    public List<Bean_index_chart_info> summaryColumnDataList;
    /**
     * Each node carries a mainData column plus optional additional columns.
     */
    public List<Bean_index_chart_bar_info> nodeDataList;
    public List<Bean_index_subChart_info> subChartList;

    public String subChartTitle;


}
