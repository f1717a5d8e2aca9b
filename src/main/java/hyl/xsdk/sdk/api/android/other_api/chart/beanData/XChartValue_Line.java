/*
 * Holds one point of a line chart, with its x and y position, labels for both axes, line and
 * circle colors, and an icon resource id.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;

/**
 * 单线图的一个点:x位置、y值,以及该点的轴文本、颜色、图标
 */
public class XChartValue_Line implements Serializable {
    public float x;
    public float y;
    public String XAxisText;
    public String YAxisText;
    public String lineColor;
    public String circleColor;
    public int R_mipmap_icon;
}
