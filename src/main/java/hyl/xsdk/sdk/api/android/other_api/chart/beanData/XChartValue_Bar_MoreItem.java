/*
 * Holds the height of one bar within one group of a grouped bar chart.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;

/**
 * 多组柱状图中一组的一个值
 */
public class XChartValue_Bar_MoreItem implements Serializable {
    public float y;
}
