/*
 * Chart entry with every field of Bean_broad_chart_info, plus broadList;
 * Response_getIndexAllChartList and Bean_module_info hold lists of it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import java.util.List;

public class Bean_chart_info {
    public String chartId,chartName,dynamicChartTypeName,icon,chartDesc;
    public int chartCategory,moduleId,timeDimension,dynamicChartType;
    public boolean enable,isAdd,isSubChart;
    public int applyId,applyScope;
    public String subCartTitle,mainDataChartName;
    public int mainDataChartId;
    /**
     * The only field not also present in Bean_broad_chart_info.
     */
    public List<Bean_broad_chart_info> broadList;
    public List<String> roleCodeList;

}
