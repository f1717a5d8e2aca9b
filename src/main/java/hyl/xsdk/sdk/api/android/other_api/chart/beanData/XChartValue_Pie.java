/*
 * Holds one pie slice: its value, its label and its color as a hex string.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;

/**
 * 饼图的一块:数值、名称、颜色(例如"#FF0000")
 */
public class XChartValue_Pie implements Serializable {
    public float value;
    public String itemName;
    public String itemColor;
}
