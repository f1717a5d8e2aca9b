package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

/**
 * Package-private, so only this package can name the type directly.
 */
class Bean_index_subChart_info {
//    subChartTitle:	副图类型描述
//    chartId:	图表ID
//    isSelected:	是否选中

    public String subChartTitle,chartId;
    public boolean isSelected;
}
