/*
 * Serializable point holding one x and one y value for a chart line.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import java.io.Serializable;

public class XChartValue_Line_moreItem implements Serializable {

    public float x;
    public float y;
}
