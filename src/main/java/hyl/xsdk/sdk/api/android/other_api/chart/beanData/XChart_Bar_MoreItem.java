/*
 * Holds one series of a grouped bar chart. itemData starts as an empty list, so values can be
 * added without a null check.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多组柱状图的一组:名称、颜色和数据
 */
public class XChart_Bar_MoreItem implements Serializable {
    public String itemName;
    public String itemColor;
    public List<XChartValue_Bar_MoreItem> itemData = new ArrayList<>();
}
