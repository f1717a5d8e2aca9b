/*
 * Serializable settings for one chart line: its name, colours as strings, width, drawing mode,
 * value and circle options, icon resource and list of points.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.beanData;

import com.github.mikephil.charting.data.LineDataSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XChart_Line_MoreItem implements Serializable {

    public String lineName;
    /**
     * Colours are kept as text, such as this black default, rather than as packed ints.
     */
    public String lineColor = "#000000";
    public String fillColor;
    public float lineWidth;
    public LineDataSet.Mode lineStyle;
    public boolean isShowDataValue;
    public float circleRadius;
    public float circleHoleRadius;
    public String circleColor;
    public String circleHoleColor;
    public boolean isEnableDrawableIcon;
    public int R_mipmap_icon;
    /**
     * Starts empty rather than null, so points can be added directly.
     */
    public List<XChartValue_Line_moreItem> itemData = new ArrayList<>();
}
