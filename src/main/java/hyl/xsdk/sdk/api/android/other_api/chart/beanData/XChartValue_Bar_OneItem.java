/*
 * Holds one bar of a single-series bar chart: its value, its color string and its X-axis label.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;

/**
 * 单组柱状图的一根柱:y值、颜色、X轴文本
 */
public class XChartValue_Bar_OneItem implements Serializable {
    public float y;
    public String barColor;
    public String XAxisText;
}
