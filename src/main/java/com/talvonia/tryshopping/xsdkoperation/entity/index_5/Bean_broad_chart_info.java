package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import java.util.List;

/**
 * Chart entry nested under Bean_chart_info.broadList; it has the same fields except the list
 * itself.
 */
public class Bean_broad_chart_info {

//        chartId:	图表ID
//        chartName:	图表名称
//        chartCategory:	图表种类：1常规报表，2条形图，3同步机构
//        enable:	是否启用：true.启用，false.未启用
//        applyId:	应用Id
//        applyScope:	应用范围：1公共2账套
//        moduleId:	模块Id
//        timeDimension:	时间维度：1日，2月，3季度，4年，5时间段,6日活动
//        dynamicChartType:	动态图表类型：1有折线（面积）图
//        subChartTitle:	副图类型描述，可能为空
//        mainDataChartId:	副图的主数据图表Id，可能为空
//        mainDataChartName:	副图的主数据图表名称，可能为空
//        roleCodeList:	功能角色权限列表，应用范围为账套才有此字段
//        dynamicChartTypeName:	动态图表类型名称
//        icon:	图标,空时隐藏
//        chartDesc:	图表说明
//        isAdd:	是否统计加法：true代表加，false代表减法
//        isSubChart:	是否副图


    public String chartId,chartName,dynamicChartTypeName,icon,chartDesc;
    public int chartCategory,moduleId,timeDimension,dynamicChartType;
    public boolean enable,isAdd,isSubChart;
    public int applyId,applyScope;
    public String subCartTitle,mainDataChartName;
    public int mainDataChartId;

    /**
     * Sent only when applyScope is 2 (account set); otherwise expect null.
     */
    public List<String> roleCodeList;

}
