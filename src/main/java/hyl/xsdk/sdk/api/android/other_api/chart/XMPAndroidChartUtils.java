/*
 * Static helpers that fill MPAndroidChart LineChart, BarChart and PieChart views from the
 * library's own bean lists, plus two helpers that tilt bar labels to fit. Each init method follows
 * the same order: clear the chart, apply look and touch settings, return early when the input list
 * is empty (leaving the no-data text), then build entries, data sets and a data object, configure
 * the axes, set the data and redraw. No static state is kept. All state lives in the chart views
 * and in the anonymous formatters and listeners, which capture the caller's lists. The one-item
 * bar builder reruns the rotation helpers on every scale gesture and forwards gestures to an
 * XBarCallback_Bar.
 */
package hyl.xsdk.sdk.api.android.other_api.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Bar_MoreItem;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Bar_OneItem;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line_moreItem;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Pie;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Bar_MoreItem;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Line_MoreItem;
import hyl.xsdk.sdk.api.android.other_api.chart.custom.XMarkerView;
import hyl.xsdk.sdk.api.android.utils.XJiSuanUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart工具类
 *
 */
public class XMPAndroidChartUtils {


    // LineChart
    // only draw Line

    /**
     * only draw Line
     * 仅仅画线,多条.
     *
     * @param context                          上下文
     * @param lineChart                        线型图入参
     * @param chartItemData                    线型图数据
     * @param xAxis_labelNames                 X轴的标签文本显示数据
     * @param backgroundColor                  背景颜色
     * @param noDataTextString                 没有数据的文本,例如 "No Data"
     * @param noDataTextColor                  "#ff00ff"
     * @param descriptionText                  对此图的描述,例如 "DescriptionText"
     * @param descriptionTextColor             例如 "#1245fc"
     * @param touchEnabled                     是否允许一般的触摸交互
     * @param dragEnabled_only                 在X轴方向是否自动加入拖动手势
     * @param scaleEnabled_x                   x轴缩放
     * @param scaleEnabled_y                   y轴缩放
     * @param animateX_duration_milliseconds   默认动画在X轴方向上持续的时间X。0不启用。值越大，动画效果越慢
     * @param animateY_duration_milliseconds   默认动画在Y轴方向上持续的时间Y轴。0不启用。值越大，动画效果越慢
     * @param xAxis_useCustomLabelNames        X轴使用自定义数据文本
     * @param xAxis_enabled                    是否启用X轴(底部)
     * @param yAxis_left_enabled               是否启用左边Y轴
     * @param yAxis_right_enabled              是否启用右边Y轴
     * @param enabledHighlightX                是否高亮x轴
     * @param enabledHighlightY                是否高亮y轴
     * @param highLightColor                   高亮 颜色,例如 "#FF00ff"
     * @param legend_enabled                   是否启用描述图例,多条线时可以看到
     * @param legend_textColor                 描述图例文本颜色
     * @param legend_textSize                  描述图例文本大小
     * @param legend_position                  描述图例图位置  0 默认,1 右边,2 顶边,3 底边
     * @param legend_form                      Legend.LegendForm  LegendForm.Default、LegendForm.Circle，LegendForm.Line、LegendForm.Square
     * @param extraOffset_left_dp              自定义外部左边偏移量
     * @param extraOffset_top_dp               自定义外部顶部偏移量
     * @param extraOffset_right_dp             自定义外部右边偏移量
     * @param extraOffset_bottom_dp            自定义外部底部偏移量
     */
    public static void initLineChart_MoreLine(
            final Context context,
            LineChart lineChart,
            List<XChart_Line_MoreItem> chartItemData,
            final List<String> xAxis_labelNames,
            String backgroundColor,
            String noDataTextString,
            String noDataTextColor,
            String descriptionText,
            String descriptionTextColor,
            boolean touchEnabled,
            boolean dragEnabled_only,
            boolean scaleEnabled_x,
            boolean scaleEnabled_y,
            int animateX_duration_milliseconds,
            int animateY_duration_milliseconds,
            boolean xAxis_useCustomLabelNames,
            boolean xAxis_enabled,
            boolean yAxis_left_enabled,
            boolean yAxis_right_enabled,
            boolean enabledHighlightX,
            boolean enabledHighlightY,
            String highLightColor,
            boolean legend_enabled,
            String legend_textColor,
            float legend_textSize,
            int legend_position,
            Legend.LegendForm legend_form,
            float extraOffset_left_dp,
            float extraOffset_top_dp,
            float extraOffset_right_dp,
            float extraOffset_bottom_dp
    ) {
        // Earlier data is dropped before reconfiguring, so when chartItemData turns out empty
        // below, the chart shows the no-data text rather than lines from a previous call.
        lineChart.clear();
        //背景色
        if (!TextUtils.isEmpty(backgroundColor)) {
            // Only a non-empty string is parsed; null or "" keeps the current background.
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot read, so every color string that passes these checks must be well
            // formed.
            lineChart.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        //没有数据提示文本
        if (noDataTextString != null) {
            // A null text keeps the library's default message, and the color is applied only
            // inside this branch, so a color given without a text is ignored.
            lineChart.setNoDataText(noDataTextString);
            if (!TextUtils.isEmpty(noDataTextColor)) {
                lineChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
            }
        }
        // A new Description replaces the default one whenever the text is non-null; an empty
        // string still installs it and simply draws nothing.
        if (descriptionText != null) {
            Description description = new Description();
            description.setText(descriptionText);
            if (!TextUtils.isEmpty(descriptionTextColor)) {
                description.setTextColor(Color.parseColor(descriptionTextColor));
            }
            lineChart.setDescription(description);
        }
        //允许一般的触摸交互
        if (touchEnabled) {
            // With touch disabled the chart ignores all touch input, so the drag, zoom, double-tap
            // and marker settings made further down have no effect until touch is enabled again.
            lineChart.setTouchEnabled(true);
        } else {
            lineChart.setTouchEnabled(false);
        }
        //是否在X轴方向自动添加拖动手势
        if (dragEnabled_only) {
            //启用X轴图表拖动。默认情况下启用。
            lineChart.setDragEnabled(true);
            //设置X轴图表拖动减速
            lineChart.setDragDecelerationEnabled(true);
            // The friction coefficient lies between 0 and 1, and values near 1 make a released
            // drag coast longer; 0.9 matters only while deceleration is on.
            lineChart.setDragDecelerationFrictionCoef(0.9f);
        } else {
            lineChart.setDragEnabled(false);
        }
        //获取此图表图例
        Legend legend = lineChart.getLegend();
        //是否启用描述图例
        if (legend_enabled) {
            // Form, text size and alignment are applied only on this branch, so with the legend
            // off those parameters are ignored, and the legend is always drawn inside the plot
            // area.
            legend.setEnabled(true);
            if (!TextUtils.isEmpty(legend_textColor)) {
                legend.setTextColor(Color.parseColor(legend_textColor));
            }
            //窗体样式
            legend.setForm(legend_form);
            //字体
            legend.setTextSize(legend_textSize);
            //设置图例是否绘制在图表内部
            legend.setDrawInside(true);
            //auto
            switch (legend_position) {
                // Cases 0 and 2 both anchor the legend top-left and differ only in stacking
                // entries vertically or horizontally. A legend_position outside 0..3 matches no
                // case and keeps whatever alignment the legend already had.
                case 0:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    break;
                // Position 1 keeps the vertical stacking of case 0 but moves the legend to the
                // top-right corner.
                case 1:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    break;
                // Position 2 lays entries out in one row along the top edge, which suits several
                // short line names.
                case 2:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    break;
                // Position 3 is the only one anchored to the bottom; it is still drawn inside the
                // chart, so it can overlap low data points unless extraOffset_bottom_dp leaves
                // room.
                case 3:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    break;
            }
        } else {
            // The data set labels taken from lineName stay in the data but are not drawn while the
            // legend is off.
            legend.setEnabled(false);
        }
        //设置此图表视图应该附加的额外偏移量，允许自动调整在视图测量中计算图表大小时图例或轴标签有更多的空间。
        lineChart.setExtraOffsets(extraOffset_left_dp, extraOffset_top_dp, extraOffset_right_dp, extraOffset_bottom_dp);
        //没看出区别
        if (scaleEnabled_x) {
            //启用X轴图表缩放。默认情况下启用。
            lineChart.setScaleXEnabled(true);
        } else {
            lineChart.setScaleXEnabled(false);
        }
        // The two scale flags must both be set before the pinch check below, because that check
        // reads them back from the chart rather than from the parameters.
        if (scaleEnabled_y) {
            //启用Y轴图表缩放。默认情况下启用。
            lineChart.setScaleYEnabled(true);
        } else {
            lineChart.setScaleYEnabled(false);
        }
        // Pinch zoom scales both axes together, so it is only switched on when both axes may
        // scale. With one axis locked the gesture falls back to per-axis scaling limited by the
        // flags just set.
        if (lineChart.isScaleXEnabled() && lineChart.isScaleYEnabled()) {
            lineChart.setPinchZoom(true);
        } else {
            lineChart.setPinchZoom(false);
        }
        //如果设置为真，缩放使它可以通过双击。默认情况下是启用的。
        lineChart.setDoubleTapToZoomEnabled(true);
        //animate
        if (animateX_duration_milliseconds != 0) {
            // A duration of 0 skips the call. Any other value starts that axis's animation, and
            // when both are given the X and Y animations run at the same time.
            lineChart.animateX(animateX_duration_milliseconds);
        }
        if (animateY_duration_milliseconds != 0) {
            lineChart.animateY(animateY_duration_milliseconds);
        }
        //add to set 点击后的简单布局显示
        XMarkerView mv = new XMarkerView(context, R.layout.x_mpandroidchart_marker_view);
        // The marker needs the chart reference to keep its popup within the chart bounds. A new
        // marker is inflated from the library layout on every call and replaces the previous one.
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        // Everything above runs even for empty input, so interaction and legend settings are in
        // place when data arrives later. The early return leaves the chart without data, which
        // makes it draw the no-data text.
        if (chartItemData == null || chartItemData.size() == 0) {
            return;
        }
        // One ILineDataSet is built per XChart_Line_MoreItem in list order, so drawing order and
        // legend order both follow chartItemData.
        List<ILineDataSet> dataSets = new ArrayList<>();

        for (XChart_Line_MoreItem oneItem : chartItemData) {
            //final
            String oneItemLineName = oneItem.lineName;
            // The Mode picks how points are joined (straight, cubic, horizontal bezier or stepped)
            // and is applied per line, so lines in one chart can differ.
            LineDataSet.Mode oneItemLineMode = oneItem.lineStyle;
            float oneItemLineWidth = oneItem.lineWidth;
            // lineColor is parsed later without an emptiness check, so every item needs a color
            // string Color.parseColor accepts; fillColor and the circle colors, by contrast, are
            // optional.
            String oneItemLineColor = oneItem.lineColor;
            String oneItemFillColor = oneItem.fillColor;
            String oneItemCircleHoleColor = oneItem.circleHoleColor;
            float oneItemCircleHoleRadius = oneItem.circleHoleRadius;
            String oneItemCircleColor = oneItem.circleColor;
            float oneItemCircleRadius = oneItem.circleRadius;
            // The icon resource id is read only when isEnableDrawableIcon is true; otherwise it is
            // ignored.
            int oneItemR_mipmap_icon = oneItem.R_mipmap_icon;
            boolean oneItemIsEnableDrawableIcon = oneItem.isEnableDrawableIcon;
            // itemData must be non-null for every item; an empty list yields a data set with no
            // entries, which draws nothing for that line.
            List<XChartValue_Line_moreItem> oneItemChartValue_line_moreItem = oneItem.itemData;
            boolean oneItemisShowDataValue = oneItem.isShowDataValue;

            // Entries keep x and y exactly as given. The library looks up touched points by
            // searching over x, so each item's points should arrive in ascending x.
            List<Entry> values = new ArrayList<>();
            for (XChartValue_Line_moreItem oneItem_itemData : oneItemChartValue_line_moreItem) {
                if (oneItemIsEnableDrawableIcon) {
                    // Each entry receives its own Drawable loaded from the same resource id, so
                    // every point of this line shows the same icon.
                    values.add(new Entry(oneItem_itemData.x, oneItem_itemData.y, context.getResources().getDrawable(oneItemR_mipmap_icon)));
                } else {
                    values.add(new Entry(oneItem_itemData.x, oneItem_itemData.y));
                }
            }

            // create a dataset and give it a type
            //一行(纬度)
            LineDataSet set1 = new LineDataSet(values, oneItemLineName);
            //数据值显示
            if (oneItemisShowDataValue) {
                // Value labels are toggled per data set, so one line can show its numbers while
                // another shows none.
                set1.setDrawValues(true);
            } else {
                set1.setDrawValues(false);
            }
            //自定义曲线样式,LINEAR 直线；CUBIC_BEZIER 线条拐角弧度；HORIZONTAL_BEZIER ；STEPPED 横平竖直；
            set1.setMode(oneItemLineMode);
            // Highlighting is always on for the set; the two flags below only choose which
            // crosshair lines are drawn through the selected point.
            set1.setHighlightEnabled(true);
            //enabledHighlightX
            if (enabledHighlightX) {
                // The horizontal indicator is the line drawn across the chart at the selected
                // point's y.
                set1.setDrawHorizontalHighlightIndicator(true);
            } else {
                set1.setDrawHorizontalHighlightIndicator(false);
            }
            //enabledHighlightY
            if (enabledHighlightY) {
                // The vertical indicator is the line drawn up and down through the selected
                // point's x.
                set1.setDrawVerticalHighlightIndicator(true);
            } else {
                set1.setDrawVerticalHighlightIndicator(false);
            }
            //highlight color
            if (!TextUtils.isEmpty(highLightColor)) {
                // Without a highlight color the set keeps the library's default crosshair color.
                set1.setHighLightColor(Color.parseColor(highLightColor));
            }
            //icon
            if (!oneItemIsEnableDrawableIcon) {
                // In the circle branch icons are off and circles on, but circles are switched off
                // again below when circleColor is empty, so such an item draws a bare line.
                set1.setDrawIcons(false);
                set1.setDrawCircles(true);
                //设定圆点半径
                set1.setCircleRadius(oneItemCircleRadius);
                if (!TextUtils.isEmpty(oneItemCircleColor)) {
                    //圆点颜色
                    set1.setCircleColor(Color.parseColor(oneItemCircleColor));
                } else {
                    // The circle radius set above is kept but unused while circles are off.
                    set1.setDrawCircles(false);
                }
                // The hole depends only on circleHoleColor; it is drawn inside the circles, so a
                // hole color has no visible effect when circles were turned off above.
                if (!TextUtils.isEmpty(oneItemCircleHoleColor)) {
                    set1.setDrawCircleHole(true);
                    set1.setCircleHoleRadius(oneItemCircleHoleRadius);
                    set1.setCircleHoleColor(Color.parseColor(oneItemCircleHoleColor));
                } else {
                    set1.setDrawCircleHole(false);
                }

            } else {
                // In the icon branch the circle and hole settings of the item are ignored, and
                // each entry's drawable is drawn in place of a circle.
                set1.setDrawIcons(true);
                set1.setDrawCircles(false);
            }
            //设定大线（圆点之间）宽度
            set1.setLineWidth(oneItemLineWidth);
            //线条颜色
            set1.setColor(Color.parseColor(oneItemLineColor));
            //线条填充,未设置fillColor就不填充
            if (!TextUtils.isEmpty(oneItemFillColor)) {
                //本图（纵向）填充颜色
                set1.setDrawFilled(true);
                // The fill covers the area under the line down to the axis in fillColor; an empty
                // fillColor leaves the line unfilled.
                set1.setFillColor(Color.parseColor(oneItemFillColor));
            } else {
                set1.setDrawFilled(false);
            }
            // Sets are only collected here; they reach the chart in a single LineData after the
            // axes are configured.
            dataSets.add(set1); // add the datasets
        }
        //x轴
        if (xAxis_enabled) {
            // These settings go to the chart's own XAxis object, which persists between calls. The
            // disabled branch only hides the axis and leaves its earlier formatter and granularity
            // untouched.
            XAxis xAxis = lineChart.getXAxis();
            //启用X轴
            xAxis.setEnabled(true);
            xAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // Labels sit under the plot; with granularity 1 below there is at most one label per
            // whole x value.
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置X轴标签间隔
            xAxis.setGranularity(1f);
            // Granularity 1 keeps zooming from producing labels at fractional x such as 0.5, so
            // the index formatter below receives whole values 0, 1, 2 and so on.
            xAxis.setGranularityEnabled(true);
            // When the flag is false no formatter is set here, and the axis keeps whichever
            // formatter it already had.
            if (xAxis_useCustomLabelNames) {
                // The formatter captures xAxis_labelNames by reference and reads it each time
                // labels are drawn, so later changes to that list show on the next redraw; the
                // list must be non-null whenever this branch runs.
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        /**
                         * 做判断，当x轴自带标签数量小，大于传入数量时，无数据的标签不显示
                         */
                        int index_ = (int) value;
                        // The value is truncated to an index: 2.0 gives the third name. A value
                        // past the end, such as 5 with three names, or any negative value gives an
                        // empty label instead of an exception.
                        if (index_ >= 0 && index_ < xAxis_labelNames.size()) {
                            return xAxis_labelNames.get(index_);
                        }
                        return "";
                    }
                });
            }
        } else {
            // Hiding the axis also hides its labels, so any formatter set in an earlier call stays
            // attached but unused.
            lineChart.getXAxis().setEnabled(false);
        }

        //左y轴
        if (yAxis_left_enabled) {
            // Both Y axes use the same setup: labels outside the plot, an axis line, no grid lines
            // and about five labels.
            YAxis leftAxis = lineChart.getAxisLeft();
            //启用left轴(左边的Y轴)
            leftAxis.setEnabled(true);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(false);
            // The false flag asks for about five labels without forcing the count, so the library
            // may choose fewer to keep round steps.
            leftAxis.setLabelCount(5, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            //设置Y轴标签间隔
            leftAxis.setGranularity(1f);
            // Whole-unit steps mean a y range of 0 to 2 shows at most the labels 0, 1 and 2 even
            // though five were requested.
            leftAxis.setGranularityEnabled(true);
        } else {
            lineChart.getAxisLeft().setEnabled(false);
        }

        //右y轴
        if (yAxis_right_enabled) {
            // No data set is tied to an axis here, so each keeps the library's default dependency,
            // and the right axis mirrors the left one when both are enabled.
            YAxis rightAxis = lineChart.getAxisRight();
            //启用right轴(右边的Y轴)
            rightAxis.setEnabled(true);
            rightAxis.setDrawLabels(true);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            rightAxis.setLabelCount(5, false);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            //设置Y轴标签间隔
            rightAxis.setGranularity(1f);
            rightAxis.setGranularityEnabled(true);
        } else {
            // With both Y axes disabled the lines still scale vertically; only the labels and axis
            // lines disappear.
            lineChart.getAxisRight().setEnabled(false);
        }

        // 把所有绘制的数据组添加进line Data
        LineData data = new LineData(dataSets);
        //添加到图表
        lineChart.setData(data);
        //Refreshes the chart data
        lineChart.invalidate();
    }

    /**
     * 仅仅画线
     *
     * @param context                        上下文
     * @param lineChart                      线型图入参
     * @param chartItemData                  线型图数据
     * @param backgroundColor                背景颜色,为null不用
     * @param noDataText                     没有数据的文本
     * @param noDataTextColor                #ff00ff
     * @param descriptionText                对此图的描述
     * @param descriptionTextColor           描述文本字体颜色
     * @param touchEnabled                   是否允许一般的触摸交互
     * @param dragEnabled_only               在X轴方向是否自动加入拖动手势
     * @param scaleEnabled_x                 x轴缩放
     * @param scaleEnabled_y                 y轴缩放
     * @param animateX_duration_milliseconds 默认动画在X轴方向上持续的时间X。0不启用。值越大，动画效果越慢
     * @param animateY_duration_milliseconds 默认动画在Y轴方向上持续的时间Y轴。0不启用。值越大，动画效果越慢
     * @param xAxis_use_custom_xValue_text   X轴使用自定义文本(XChartValue_Line.XAxisText)
     * @param yAxis_use_custom_yValue_text   Y轴使用自定义文本(XChartValue_Line.YAxisText)
     * @param xAxis_enabled                  是否启用X轴(底部)
     * @param yAxis_left_enabled             是否启用左边Y轴
     * @param yAxis_right_enabled            是否启用右边Y轴
     * @param enabledHighlightX              是否高亮x轴
     * @param enabledHighlightY              是否高亮y轴
     * @param highLightColor                 高亮 颜色,例如 "#FF00ff"
     */
    public static void initLineChart_OneLine(
            final Context context,
            LineChart lineChart,
            final List<XChartValue_Line> chartItemData,
            String backgroundColor,
            String noDataText,
            String noDataTextColor,
            String descriptionText,
            String descriptionTextColor,
            boolean touchEnabled,
            boolean dragEnabled_only,
            boolean scaleEnabled_x,
            boolean scaleEnabled_y,
            int animateX_duration_milliseconds,
            int animateY_duration_milliseconds,
            boolean xAxis_use_custom_xValue_text,//可变动
            boolean yAxis_use_custom_yValue_text,//可变动
            String lineName,//可变动
            boolean isDrawValues,//可变动
            boolean isDrawIcons,//可变动
            boolean isSetCircleColors,//可变动
            String circleColor,//可变动
            String circlecircleHoleColor,//可变动
            float circleRadius,//可变动
            float circleHoleRadius,//可变动
            boolean isSetLineColors,//可变动
            String lineColor,//可变动
            float LineWidth,//可变动
            LineDataSet.Mode lineMode,//可变动
            String fillColor,//可变动
            boolean xAxis_enabled,//可变动
            boolean yAxis_left_enabled,//可变动
            boolean yAxis_right_enabled,//可变动
            boolean enabledHighlightX,//可变动
            boolean enabledHighlightY,//可变动
            String highLightColor//可变动
    ) {
        // The setup matches the multi-line builder up to the data, except that the legend is
        // always hidden and no marker view is installed, so a tapped point is highlighted without
        // a popup.
        lineChart.clear();
        //背景色
        if (!TextUtils.isEmpty(backgroundColor)) {
            lineChart.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        //没有数据提示文本
        if (noDataText != null) {
            lineChart.setNoDataText(noDataText);
            if (!TextUtils.isEmpty(noDataTextColor)) {
                lineChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
            }
        }
        if (descriptionText != null) {
            Description description = new Description();
            description.setText(descriptionText);
            if (!TextUtils.isEmpty(descriptionTextColor)) {
                description.setTextColor(Color.parseColor(descriptionTextColor));
            }
            lineChart.setDescription(description);
        }
        //允许一般的触摸交互
        if (touchEnabled) {
            lineChart.setTouchEnabled(true);
        } else {
            lineChart.setTouchEnabled(false);
        }
        //是否在X轴方向自动添加拖动手势
        if (dragEnabled_only) {
            //启用X轴图表拖动。默认情况下启用。
            lineChart.setDragEnabled(true);
            //设置X轴图表拖动减速
            lineChart.setDragDecelerationEnabled(true);
            lineChart.setDragDecelerationFrictionCoef(0.9f);
        } else {
            lineChart.setDragEnabled(false);
        }
        // With a single data set the legend is hidden unconditionally, so lineName never appears
        // on screen.
        lineChart.getLegend().setEnabled(false);
        //没看出区别
        if (scaleEnabled_x) {
            //启用X轴图表缩放。默认情况下启用。
            lineChart.setScaleXEnabled(true);
        } else {
            lineChart.setScaleXEnabled(false);
        }
        if (scaleEnabled_y) {
            //启用Y轴图表缩放。默认情况下启用。
            lineChart.setScaleYEnabled(true);
        } else {
            lineChart.setScaleYEnabled(false);
        }
        // Same rule as the multi-line builder: pinch zoom only when both axes may scale.
        if (lineChart.isScaleXEnabled() && lineChart.isScaleYEnabled()) {
            lineChart.setPinchZoom(true);
        } else {
            lineChart.setPinchZoom(false);
        }
        //如果设置为真，缩放使它可以通过双击。默认情况下是启用的。
        lineChart.setDoubleTapToZoomEnabled(true);
        //animate
        if (animateX_duration_milliseconds != 0) {
            lineChart.animateX(animateX_duration_milliseconds);
        }
        if (animateY_duration_milliseconds != 0) {
            lineChart.animateY(animateY_duration_milliseconds);
        }
        // Empty input returns after the interaction setup, leaving the chart to draw noDataText.
        if (chartItemData == null || chartItemData.size() == 0) {
            return;
        }
        // All points go into one LineDataSet in list order, so entry i is chartItemData.get(i);
        // the per-point circle and line color lists below rely on that order.
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < chartItemData.size(); i++) {
            XChartValue_Line oneLine = chartItemData.get(i);

            // With isDrawIcons each point loads its own R_mipmap_icon, so points may show
            // different icons, and every item must then carry a valid drawable id.
            if (isDrawIcons) {
                Drawable drawable = context.getResources().getDrawable(oneLine.R_mipmap_icon);
                values.add(new Entry(oneLine.x, oneLine.y, drawable));
            } else {
                values.add(new Entry(oneLine.x, oneLine.y));
            }
        }

        // create a dataset and give it a type
        //一行(纬度)
        LineDataSet set1 = new LineDataSet(values, lineName);
        //数据值显示
        if (isDrawValues) {
            // One switch controls value labels for the whole line, since there is only one set.
            set1.setDrawValues(true);
        } else {
            set1.setDrawValues(false);
        }
        //自定义曲线样式,LINEAR 直线；CUBIC_BEZIER 线条拐角弧度；HORIZONTAL_BEZIER ；STEPPED 横平竖直；
        set1.setMode(lineMode);
        // Highlighting is always enabled; the flags that follow only choose which crosshair lines
        // are drawn.
        set1.setHighlightEnabled(true);
        //enabledHighlightX
        if (enabledHighlightX) {
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        //enabledHighlightY
        if (enabledHighlightY) {
            set1.setDrawVerticalHighlightIndicator(true);
        } else {
            set1.setDrawVerticalHighlightIndicator(false);
        }
        //highlight color
        if (!TextUtils.isEmpty(highLightColor)) {
            //设置highlight线颜色
            set1.setHighLightColor(Color.parseColor(highLightColor));
        }
        //icon
        if (!isDrawIcons) {
            // Circle colors come either from each point's circleColor when isSetCircleColors is
            // true, or from the single circleColor; with neither set, circles are switched off.
            set1.setDrawIcons(false);
            set1.setDrawCircles(true);
            //设定圆点半径
            set1.setCircleRadius(circleRadius);
            if (isSetCircleColors) {
                //设定圆点颜色集合
                List<Integer> colors = new ArrayList<>();
                for (XChartValue_Line bean : chartItemData) {
                    // Each point's circleColor is parsed without a check, so every bean needs a
                    // valid color string when isSetCircleColors is true. The list holds one color
                    // per entry, in entry order.
                    colors.add(Color.parseColor(bean.circleColor));
                }
                // The set picks circle color i for entry i, so point 0 takes the first bean's
                // color and point 3 the fourth's.
                set1.setCircleColors(colors);
            } else {
                if (!TextUtils.isEmpty(circleColor)) {
                    //圆点颜色
                    set1.setCircleColor(Color.parseColor(circleColor));
                } else {
                    set1.setDrawCircles(false);
                }
            }
            // A hole color enables the hole with circleHoleRadius, drawn inside whichever circles
            // are shown.
            if (!TextUtils.isEmpty(circlecircleHoleColor)) {
                set1.setDrawCircleHole(true);
                set1.setCircleHoleRadius(circleHoleRadius);
                set1.setCircleHoleColor(Color.parseColor(circlecircleHoleColor));
            } else {
                set1.setDrawCircleHole(false);
            }

        } else {
            // Icons replace circles entirely here, so circleColor, the radius and the hole
            // settings are ignored.
            set1.setDrawIcons(true);
            set1.setDrawCircles(false);
        }
        //设定大线（圆点之间）宽度
        set1.setLineWidth(LineWidth);
        //线条颜色
        if (isSetLineColors) {
            // With isSetLineColors the line takes one color per point, taken from each bean's
            // lineColor in input order; every bean then needs a valid color string.
            List<Integer> colors = new ArrayList<>();
            for (XChartValue_Line bean : chartItemData) {
                colors.add(Color.parseColor(bean.lineColor));
            }
            set1.setColors(colors);
        } else {
            // Without per-point colors the single lineColor is parsed unchecked, so it must be a
            // valid color string in that case.
            set1.setColor(Color.parseColor(lineColor));
        }
        //线条填充,未设置fillColor就不填充
        if (!TextUtils.isEmpty(fillColor)) {
            //本图（纵向）填充颜色
            set1.setDrawFilled(true);
            // Fill is optional; an empty fillColor leaves the area under the line unfilled.
            set1.setFillColor(Color.parseColor(fillColor));
        } else {
            set1.setDrawFilled(false);
        }
        //x轴
        if (xAxis_enabled) {
            // The axis setup mirrors the multi-line builder, but the labels come from the points
            // themselves rather than from a separate name list.
            XAxis xAxis = lineChart.getXAxis();
            //启用X轴
            xAxis.setEnabled(true);
            xAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置X轴标签间隔
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            if (xAxis_use_custom_xValue_text) {
                // The formatter captures chartItemData and searches it on every label draw, so the
                // cost of each label grows with the number of points.
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        String XAxisText = "";
                        for (XChartValue_Line oneLineBean : chartItemData) {
                            // The match is exact float equality on x. With points at x 0, 1 and 2,
                            // the label value 1.0 returns the second point's XAxisText, while a
                            // value such as 3.0 with no matching point returns an empty label.
                            if (value == oneLineBean.x) {
                                XAxisText = oneLineBean.XAxisText;
                                break;
                            }
                        }
                        return XAxisText;
                    }
                });
            }

        } else {
            // Disabling the axis leaves any formatter from an earlier call attached but unused.
            lineChart.getXAxis().setEnabled(false);
        }
        //左y轴
        if (yAxis_left_enabled) {
            YAxis leftAxis = lineChart.getAxisLeft();
            //启用left轴(左边的Y轴)
            leftAxis.setEnabled(true);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(false);
            if (yAxis_use_custom_yValue_text) {
                // Y labels are matched against point y values by exact equality in the same way.
                // For points with y 10 and 20 and axis labels at 0, 5, 10, 15 and 20, only 10 and
                // 20 show text, and the others are empty.
                leftAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        String YAxisText = "";
                        for (XChartValue_Line oneLineBean : chartItemData) {
                            // The first point with that y wins, so when two points share a y
                            // value, the earlier point's YAxisText is shown.
                            if (value == oneLineBean.y) {
                                YAxisText = oneLineBean.YAxisText;
                                break;
                            }
                        }
                        return YAxisText;
                    }
                });
            }
            // Five labels are requested but not forced, and granularity 1 keeps the steps at whole
            // units.
            leftAxis.setLabelCount(5, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            //设置Y轴标签间隔
            leftAxis.setGranularity(1f);
            leftAxis.setGranularityEnabled(true);
        } else {
            lineChart.getAxisLeft().setEnabled(false);
        }

        //右y轴
        if (yAxis_right_enabled) {
            YAxis rightAxis = lineChart.getAxisRight();
            //启用right轴(右边的Y轴)
            rightAxis.setEnabled(true);
            rightAxis.setDrawLabels(true);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            if (yAxis_use_custom_yValue_text) {
                // The right axis reuses the same y lookup, so with both axes enabled, matching
                // values carry the same text on both sides.
                rightAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        String YAxisText = "";
                        for (XChartValue_Line oneLineBean : chartItemData) {
                            if (value == oneLineBean.y) {
                                YAxisText = oneLineBean.YAxisText;
                                break;
                            }
                        }
                        return YAxisText;
                    }
                });
            }
            // Label count and position mirror the left axis so the two sides stay aligned.
            rightAxis.setLabelCount(5, false);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            //设置Y轴标签间隔
            rightAxis.setGranularity(1f);
            rightAxis.setGranularityEnabled(true);
        } else {
            lineChart.getAxisRight().setEnabled(false);
        }

        // create a data object with the data sets
        LineData data = new LineData(set1);
        //添加到图表
        lineChart.setData(data);
        //Refreshes the chart data
        lineChart.invalidate();
    }


    /**
     * //设置一页显示X轴上数据个数【范围】
     *
     * @param lineChart
     * @param minCount  最小显示个数,&lt;=0时按1处理
     * @param maxCount  最大显示个数,小于最小显示个数时无效
     */
    public static <T extends BarLineChartBase> void setXAxisCountShow(T lineChart, float minCount, float maxCount) {
        // X scaling is switched on even when the caller disabled it, because this method only
        // makes sense with X zoom; both bar builders call it after their scale flags, so it
        // overrides scaleEnabled_x.
        lineChart.setScaleXEnabled(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        // A minimum of 0 or below becomes 1, so the user can never zoom in to less than one x
        // unit.
        if (minCount <= 0) {
            minCount = 1;
        }
        // Both limits are in x-axis units, not pixels, and rely on the axis range computed from
        // data already set; both bar builders call this only after setData. In the bar charts one
        // unit holds one bar or one bar group.
        lineChart.setVisibleXRangeMinimum(minCount);
        // When maxCount is below minCount only the minimum applies; for example, min 3 and max 2
        // sets just the 3-unit minimum.
        if (maxCount >= minCount) {
            //显示最大xvalue条数(满屏时的最大个数);
            lineChart.setVisibleXRangeMaximum(maxCount);
        }
    }

    /**
     * 数据更改后通知图表刷新
     */
    public static <T extends BarLineChartBase> void notifyDataSetChanged(T lineChart) {
        // Entries changed inside data that is already set need this so the axis ranges and min/max
        // values are recomputed; the chart still needs invalidate to redraw.
        lineChart.notifyDataSetChanged();
    }

    //BarChart
    //more bar item

    /**
     * * 只有 bar item
     * 画Bar,MoreItem
     *
     * @param context                        application context
     * @param barChart                       bar chart view
     * @param xAxis_labelNames               X轴的标签文本显示数据,为null不自动传入标签文本显示
     * @param backgroundColor                背景颜色,为null不用
     * @param noDataTextString               没有数据的文本
     * @param noDataTextColor                #ff00ff
     * @param drawBorders                    启用/禁用是否绘制边框
     * @param borderColor                    边框颜色
     * @param dragEnabled                    在X轴方向是否自动加入拖动手势
     * @param scaleEnabledX                  x轴缩放
     * @param scaleEnabledY                  y轴缩放
     * @param animateX_duration_milliseconds 默认动画在X轴方向上持续的时间X。0不启用。值越大，动画效果越慢
     * @param animateY_duration_milliseconds 默认动画在Y轴方向上持续的时间Y轴。0不启用。值越大，动画效果越慢
     * @param minCount                       设置一页显示X轴上数据个数[最小显示个数,&lt;=0时按1处理]
     * @param maxCount                       设置最大显示个数,小于minCount时无效
     * @param onChartValueSelectedListener   important listener
     */
    public static void initBarChart_MoreItem(final Context context, final BarChart barChart,
                                             final List<XChart_Bar_MoreItem> bean,
                                             final List<String> xAxis_labelNames,
                                             String backgroundColor,
                                             String noDataTextString,
                                             String noDataTextColor,
                                             boolean drawBorders,
                                             String borderColor,
                                             boolean dragEnabled,
                                             boolean scaleEnabledX,
                                             boolean scaleEnabledY,
                                             int animateX_duration_milliseconds,
                                             int animateY_duration_milliseconds,
                                             float minCount,
                                             float maxCount,
                                             OnChartValueSelectedListener onChartValueSelectedListener) {
        // Earlier data is cleared first, so an empty bean list below leaves the chart showing the
        // no-data text.
        barChart.clear();
        //背景色
        if (!TextUtils.isEmpty(backgroundColor)) {
            barChart.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        //没有数据提示文本
        if (noDataTextString != null) {
            barChart.setNoDataText(noDataTextString);
            if (!TextUtils.isEmpty(noDataTextColor)) {
                barChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
            }
        }
        // The description is switched off rather than set, so this chart never shows description
        // text.
        Description description = barChart.getDescription();
        description.setEnabled(false);
        // The caller's listener receives every bar selection; it is attached before the data
        // exists and stays in place across rebuilds.
        barChart.setOnChartValueSelectedListener(onChartValueSelectedListener);//important
        //框的外边
        if (drawBorders) {
            // Width and color matter only when drawBorders is true. setDrawBorders below applies
            // the flag either way, so false removes a border left by an earlier call.
            barChart.setBorderWidth(1f);
            if (!TextUtils.isEmpty(borderColor)) {
                barChart.setBorderColor(Color.parseColor(borderColor));
            }
        }
        barChart.setDrawBorders(drawBorders);
        barChart.setDrawGridBackground(false);
        // if more than 60 entries are displayed in the chart, no values will be drawn
        barChart.setMaxVisibleValueCount(60);
        // Bar shadows are off, so each bar is drawn only up to its value with no full-height
        // background.
        barChart.setDrawBarShadow(false);
        // Value labels are drawn above each bar; with more than 60 visible entries the library
        // draws no values at all.
        barChart.setDrawValueAboveBar(true);
        //add to set 点击后的简单布局显示
        XMarkerView mv = new XMarkerView(context, R.layout.x_mpandroidchart_marker_view);
        // The marker needs the chart reference to keep its popup inside the chart bounds; a new
        // one replaces the previous marker on each call.
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        //是否在X轴方向自动添加拖动手势
        if (dragEnabled) {
            //启用X轴图表拖动。默认情况下启用。
            barChart.setDragEnabled(true);
            //设置X轴图表拖动减速
            barChart.setDragDecelerationEnabled(true);
            barChart.setDragDecelerationFrictionCoef(0.9f);
        } else {
            barChart.setDragEnabled(false);
        }
        //没看出区别
        if (scaleEnabledX) {
            //启用X轴图表缩放。默认情况下启用。
            barChart.setScaleXEnabled(true);
        } else {
            barChart.setScaleXEnabled(false);
        }
        if (scaleEnabledY) {
            //启用Y轴图表缩放。默认情况下启用。
            barChart.setScaleYEnabled(true);
        } else {
            barChart.setScaleYEnabled(false);
        }
        // Pinch zoom is always off for bar charts, so the X and Y scale flags act independently
        // during a pinch.
        barChart.setPinchZoom(false);
        //如果设置为真，缩放使它可以通过双击。默认情况下是启用的。
        barChart.setDoubleTapToZoomEnabled(true);
        //animate
        if (animateX_duration_milliseconds != 0) {
            barChart.animateX(animateX_duration_milliseconds);
        }
        if (animateY_duration_milliseconds != 0) {
            barChart.animateY(animateY_duration_milliseconds);
        }
        //数据
        if (bean == null || bean.size() == 0) {
            // All chart settings above stay in place, and the chart is left without data, so it
            // draws the no-data text.
            return;
        }
        // One BarDataSet is built per XChart_Bar_MoreItem, so item k becomes the k-th colored bar
        // inside every group and the k-th legend entry.
        List<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            ArrayList<BarEntry> values = new ArrayList<>();
            XChart_Bar_MoreItem oneItem = bean.get(i);
            String oneItem_itemName = oneItem.itemName;
            String oneItem_itemColor = oneItem.itemColor;
            // Group positions come from the index j within each item's itemData, and the axis
            // maximum below uses only the first item's size, so the items are meant to have
            // matching lengths.
            List<XChartValue_Bar_MoreItem> oneItemDatas = oneItem.itemData;
            for (int j = 0; j < oneItemDatas.size(); j++) {
                XChartValue_Bar_MoreItem oneItemData = oneItemDatas.get(j);
                // The entry x is the middle of group j, not a value from the data. The label
                // formatter below looks labels up by that same index, and with two or more items
                // groupBars then shifts the bars within their group.
                values.add(new BarEntry(j + 0.5f, oneItemData.y));
            }
            // itemName becomes the legend label; itemColor is parsed unchecked and colors every
            // bar of this set.
            BarDataSet set = new BarDataSet(values, oneItem_itemName);
            set.setColor(Color.parseColor(oneItem_itemColor));
            dataSets.add(set);
        }
        BarData data = new BarData(dataSets);
        // LargeValueFormatter shortens value labels with suffixes; for example, 1500 is drawn as
        // 1.5k.
        data.setValueFormatter(new LargeValueFormatter());
        // Data is set before the axis and grouping setup because groupBars and the visible-range
        // call both read the chart's data.
        barChart.setData(data);
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn outside the plot at the bottom left in one horizontal row, so the
        // plot shrinks to make room for it.
        l.setDrawInside(false);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        XAxis xAxis = barChart.getXAxis();
        //居中显示
        xAxis.setCenterAxisLabels(true);
        // With centered labels the axis passes whole values j to the formatter but draws each
        // label half an interval to the right, under the middle of group j, which spans [j, j+1).
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // The axis runs from 0 to the number of groups; for example, four values per item give an
        // axis from 0 to 4 with groups at [0,1) up to [3,4).
        xAxis.setAxisMinimum(0);
        // The group count is read from the first item only.
        xAxis.setAxisMaximum(bean.get(0).itemData.size());
        // This runs after the scale flags above, so it turns X scaling back on even when
        // scaleEnabledX is false.
        setXAxisCountShow(barChart, minCount, maxCount);
        // Without names no formatter is set here, and the axis keeps the formatter it already had.
        if (xAxis_labelNames != null) {
            //X轴的标签文本显示数据
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    /**
                     * 做判断，当x轴自带标签数量小，大于传入数量时，无数据的标签不显示
                     */
                    int index_ = (int) value;
                    // The truncated value selects the name: group 0 gets the first name, and a
                    // group past the end of the list, or a negative value, gets an empty label.
                    if (index_ >= 0 && index_ < xAxis_labelNames.size()) {
                        return xAxis_labelNames.get(index_);
                    }
                    return "";
                }
            });
        }
        YAxis leftAxis = barChart.getAxisLeft();
        // The left axis uses the same suffix formatting as the bar values, so both show the same
        // short form.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Eight labels are requested but not forced, so the library may choose fewer to keep round
        // steps.
        leftAxis.setLabelCount(8, false);
        // 15 percent of the axis range is added above the tallest bar, leaving room for the value
        // labels drawn above the bars.
        leftAxis.setSpaceTop(15f);
        // Fixing the minimum at 0 makes every bar rise from the same baseline.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        // Only the left Y axis is shown for grouped bars.
        rightAxis.setEnabled(false);
        // 每组柱子宽度: 组间距0.1, 柱间距0.02
        float barWidth = (1f - bean.size() * 0.02f - 0.1f) / bean.size();
        // The width formula fills exactly one x unit per group. With 2 items it gives (1 - 0.04 -
        // 0.1) / 2 = 0.43, and 2 × (0.43 + 0.02) + 0.1 = 1.0. With 3 items it gives 0.28, and 3 ×
        // 0.30 + 0.1 = 1.0.
        barChart.getBarData().setBarWidth(barWidth);
        // Groups start at x = 0 with a group gap of 0.1 and a bar gap of 0.02, matching the
        // formula above, so group j spans [j, j+1). groupBars throws when the data holds fewer
        // than two data sets, so a single item keeps its bars in the middle of each group.
        if (bean.size() > 1) barChart.groupBars(0, 0.1f, 0.02f);
        // Redraw after grouping so the shifted bar positions are what appears on screen.
        barChart.invalidate();
    }

    /**
     * 画Bar,OneItem
     *
     * @param activity                                    activity
     * @param barChart                                    bar chart view
     * @param bean                                        list data
     * @param backgroundColor                             background color of chart
     * @param noDataTextString                            no data tip
     * @param noDataTextColor                             no data tip color
     * @param drawBorders                                 chart outside border
     * @param borderColor                                 outside border line color
     * @param dragEnabled_only                            drag on x axis
     * @param scaleEnabled_x                              scale x axis?
     * @param scaleEnabled_y                              scale y axis?
     * @param xAxisTextColor                              x axis text color
     * @param xAxisTextSize                               x axis text size
     * @param yAxisTextColor                              y axis text color
     * @param yAxisTextSize                               y axis text size
     * @param animateX_duration_milliseconds              x axis animation millisecond
     * @param animateY_duration_milliseconds              y axis animation millisecond
     * @param yAxisLabelCount                             y axis label count
     * @param xRangeMinValue                              min visible x range
     * @param xAxis_showItemCountMaxRange                 max visible x range
     * @param barWidth                                    bar width
     * @param isXAxisLabelsAutoRotationAngle              rotate x axis labels when they are too long
     * @param xAxisLabelRotationAngle                     fixed rotation angle, 0 = auto angle
     * @param isAutoAngleRightTop                         true=angle to right top   false=angle to right bottom
     * @param barChartOffsets_left_dp                     bar chart left offset
     * @param barChartOffsets_right_dp                    bar chart right offset
     * @param barChartOffsets_top_dp                      bar chart top offset
     * @param barChartOffsets_bottom_dp                   bar chart bottom offset
     * @param otherCustomMarginLeftAndRightForBarChart_dp other horizontal margin of the bar chart
     * @param callback                                    listener call back
     */
    public static void initBarChart_OneItem(final Activity activity,
                                            final BarChart barChart,
                                            List<XChartValue_Bar_OneItem> bean,
                                            String backgroundColor,
                                            String noDataTextString,
                                            String noDataTextColor,
                                            boolean drawBorders,
                                            String borderColor,
                                            boolean dragEnabled_only,
                                            boolean scaleEnabled_x,
                                            boolean scaleEnabled_y,
                                            String xAxisTextColor,
                                            float xAxisTextSize,
                                            String yAxisTextColor,
                                            float yAxisTextSize,
                                            int animateX_duration_milliseconds,
                                            int animateY_duration_milliseconds,
                                            final int yAxisLabelCount,
                                            float xRangeMinValue,
                                            float xAxis_showItemCountMaxRange,
                                            float barWidth,
                                            boolean isXAxisLabelsAutoRotationAngle,
                                            float xAxisLabelRotationAngle,
                                            boolean isAutoAngleRightTop,
                                            float barChartOffsets_left_dp,
                                            float barChartOffsets_right_dp,
                                            float barChartOffsets_top_dp,
                                            float barChartOffsets_bottom_dp,
                                            int otherCustomMarginLeftAndRightForBarChart_dp,
                                            final XBarCallback_Bar callback) {
        // Earlier data is cleared first, so an empty bean list shows the no-data text instead of
        // old bars.
        barChart.clear();
        //背景色
        if (!TextUtils.isEmpty(backgroundColor)) {
            barChart.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        //没有数据提示文本
        if (noDataTextString != null) {
            barChart.setNoDataText(noDataTextString);
            if (!TextUtils.isEmpty(noDataTextColor)) {
                barChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
            }
        }
        // The description is switched off; this builder has no description parameter.
        Description description = barChart.getDescription();
        description.setEnabled(false);
        //框的外边
        if (drawBorders) {
            barChart.setBorderWidth(1f);
            if (!TextUtils.isEmpty(borderColor)) {
                barChart.setBorderColor(Color.parseColor(borderColor));
            }
        }
        barChart.setDrawBorders(drawBorders);
        barChart.setDrawGridBackground(false);
        // if more than 60 entries are displayed in the chart, no values will be drawn
        barChart.setMaxVisibleValueCount(60);
        barChart.setDrawBarShadow(false);
        // Value labels are drawn above each bar, and none are drawn once more than 60 entries are
        // visible.
        barChart.setDrawValueAboveBar(true);
        //add to set 点击后的简单布局显示
        XMarkerView mv = new XMarkerView(activity, R.layout.x_mpandroidchart_marker_view);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        //是否在X轴方向自动添加拖动手势
        if (dragEnabled_only) {
            //启用X轴图表拖动。默认情况下启用。
            barChart.setDragEnabled(true);
            //设置X轴图表拖动减速
            barChart.setDragDecelerationEnabled(true);
            barChart.setDragDecelerationFrictionCoef(0.9f);
        } else {
            barChart.setDragEnabled(false);
        }
        //没看出区别
        if (scaleEnabled_x) {
            //启用X轴图表缩放。默认情况下启用。
            barChart.setScaleXEnabled(true);
        } else {
            barChart.setScaleXEnabled(false);
        }
        if (scaleEnabled_y) {
            //启用Y轴图表缩放。默认情况下启用。
            barChart.setScaleYEnabled(true);
        } else {
            barChart.setScaleYEnabled(false);
        }
        // Pinch zoom is off, and unlike the multi-item builder double-tap zoom is off as well, so
        // zoom changes come only from two-finger scaling, which also triggers the label-rotation
        // update in onChartScale.
        barChart.setPinchZoom(false);
        //禁用双击缩放
        barChart.setDoubleTapToZoomEnabled(false);
        //animate
        if (animateX_duration_milliseconds != 0) {
            barChart.animateX(animateX_duration_milliseconds);
        }
        if (animateY_duration_milliseconds != 0) {
            barChart.animateY(animateY_duration_milliseconds);
        }
        //数据
        if (bean == null || bean.size() == 0) {
            // All settings above remain, and the chart draws the no-data text.
            return;
        }
        // Three parallel lists are filled in one pass: bar i sits at x = i with bean i's y, color
        // i and label i, so the x position doubles as the index into barColors and xAxisTexts.
        List<Integer> barColors = new ArrayList<>();
        final ArrayList<String> xAxisTexts = new ArrayList<>();
        List<IBarDataSet> barList = new ArrayList<>();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            XChartValue_Bar_OneItem item = bean.get(i);
            // Bars are placed at whole x values 0, 1, 2 and so on, one per bean, not grouped.
            yValues.add(new BarEntry(i, item.y));
            // Each bean's barColor is parsed unchecked, so every item needs a valid color string.
            barColors.add(Color.parseColor(item.barColor));
            xAxisTexts.add(item.XAxisText);
        }
        // The single set has an empty label; it would not be shown anyway, because the legend is
        // disabled below.
        BarDataSet set1 = new BarDataSet(yValues, "");
        // add colors
        set1.setDrawIcons(false);
        // One color per entry gives each bar its own color, picked by entry index.
        set1.setColors(barColors);
        barList.add(set1);
        BarData data = new BarData(barList);
        //All barsets will have the same width   (all bar)
        data.setBarWidth(barWidth);
        // The data must be set before setXAxisCountShow below, which reads the axis range computed
        // from it.
        barChart.setData(data);
        Legend l = barChart.getLegend();
        // With one unnamed set there is nothing useful for the legend to show.
        l.setEnabled(false);
        //设置表中x轴的显示==自定义的xAxisTexts
        XAxis xAxis = barChart.getXAxis();
        //设置x轴说明在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // vertical grid lines
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(xAxisTextSize);
        // Granularity 1 gives at most one label per bar, at whole x values, matching the index
        // lookup in the formatter below.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        if (!TextUtils.isEmpty(xAxisTextColor)) {
            xAxis.setTextColor(Color.parseColor(xAxisTextColor));
        }
        // The visible-range limits apply to the data just set, and this call also turns X scaling
        // back on when scaleEnabled_x is false.
        setXAxisCountShow(barChart, xRangeMinValue, xAxis_showItemCountMaxRange);
        // The formatter captures xAxisTexts, a list built inside this call, so labels stay fixed
        // to this bean list even if the caller later changes bean.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                /**
                 * 做判断，当x轴自带标签数量小，大于传入数量时，无数据的标签不显示
                 */
                int index_ = (int) value;
                // The truncated value is the bar index: bar 2 gets xAxisTexts.get(2), and
                // positions outside the list get an empty label.
                if (index_ >= 0 && index_ < xAxisTexts.size()) {
                    return xAxisTexts.get(index_);
                }
                return "";
            }
        });
        YAxis leftAxis = barChart.getAxisLeft();
        // horizontal grid lines
        leftAxis.setDrawGridLines(false);
        // The count is not forced; the axis clamps requests outside 2 to 25 into that range.
        leftAxis.setLabelCount(yAxisLabelCount);
        leftAxis.setValueFormatter(new ValueFormatter() {
            // The pattern always shows one decimal place and groups thousands; in a comma-grouping
            // locale, 1234.56 is drawn as "1,234.6" and 21 as "21.0".
            private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");
            // double数据格式控制,如果此处不控制,y轴坐标,最多2位小数位,如果是21.01则显示21,如果是21.51则显示21.5
            @Override
            public String getFormattedValue(float value) {
                // The formatter is created once per call and reused for every left-axis label.
                return mFormat.format(value);
            }
        });
        leftAxis.setSpaceTop(15f);
        //Zero is the default,it's possible to let charts start below zero
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(yAxisTextSize);
        boolean showYAxisLines = false;
        // Grid lines stay off; the local flag repeats the earlier setDrawGridLines(false).
        leftAxis.setDrawGridLines(showYAxisLines);
        if (!TextUtils.isEmpty(yAxisTextColor)) {
            leftAxis.setTextColor(Color.parseColor(yAxisTextColor));
        }
        //右边Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        // setExtraOffsets takes left, top, right and bottom in dp, so the arguments are reordered
        // from the parameter list, which gives left, right, top and bottom.
        barChart.setExtraOffsets(barChartOffsets_left_dp, barChartOffsets_top_dp, barChartOffsets_right_dp, barChartOffsets_bottom_dp);
        // The chart is redrawn before the listeners and the rotation setup, and the rotation
        // setters take effect on the next draw.
        barChart.invalidate();
        // the callback
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every forwarder checks callback first, so a null callback simply disables all
                // notifications.
                if (callback != null) {
                    // The entry's x is the bar index into bean, and its y is that bean's value.
                    callback.notifyOnClickSelectItem(e, h);
                }
            }

            @Override
            public void onNothingSelected() {
                // Fired when a tap lands away from any bar and the selection is cleared.
                if (callback != null) {
                    callback.notifyNothingSelect();
                }
            }
        });
        // Rotation is decided once here and again on every scale gesture, since zooming changes
        // how much width each bar gets. An angle of 0 means compute the angle; any other value is
        // used as a fixed angle whenever labels do not fit.
        if (isXAxisLabelsAutoRotationAngle) {
            //auto get angle
            if (xAxisLabelRotationAngle == 0) {
                // The margin passed on is the left and right offsets plus the extra margin, all in
                // dp; for example, 10 + 10 + 16 = 36 dp, which the helper adds to its own 15 dp
                // before converting to pixels.
                setLabelRotationAngle_Auto(activity, barChart, xRangeMinValue,
                        (barChartOffsets_left_dp + barChartOffsets_right_dp + otherCustomMarginLeftAndRightForBarChart_dp),
                        isAutoAngleRightTop);
            } else {
                // A fixed angle such as -45 is applied only while the longest label is wider than
                // its bar; isAutoAngleRightTop is not used on this path.
                setLabelRotationAngle(activity, barChart, xRangeMinValue,
                        (barChartOffsets_left_dp + barChartOffsets_right_dp + otherCustomMarginLeftAndRightForBarChart_dp),
                        xAxisLabelRotationAngle);
            }
        }
        //enable interception
        barChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // notifyComplete fires at the end of every gesture, whether it was a tap, a drag
                // or a pinch.
                if (callback != null) {
                    callback.notifyComplete();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Long presses are only forwarded; the chart itself takes no action on them here.
                if (callback != null) {
                    callback.notifyLongPressed(me);
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                // Double-tap zoom is disabled above, so a double tap only reaches the callback.
                if (callback != null) {
                    callback.notifyDoubleTapped(me);
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A single tap also selects a bar through the library, so the callback may see
                // both this call and notifyOnClickSelectItem.
                if (callback != null) {
                    callback.notifySingleTapped(me);
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // The check and the rotation choice are the same as in setup, repeated so labels
                // tilt or straighten as the zoom changes.
                if (isXAxisLabelsAutoRotationAngle) {
                    //auto get angle
                    if (xAxisLabelRotationAngle == 0) {
                        setLabelRotationAngle_Auto(activity, barChart, xRangeMinValue,
                                (barChartOffsets_left_dp + barChartOffsets_right_dp + otherCustomMarginLeftAndRightForBarChart_dp),
                                isAutoAngleRightTop);
                    } else {
                        setLabelRotationAngle(activity, barChart, xRangeMinValue,
                                (barChartOffsets_left_dp + barChartOffsets_right_dp + otherCustomMarginLeftAndRightForBarChart_dp),
                                xAxisLabelRotationAngle);
                    }
                }
                // The callback is notified after the labels are adjusted, so it sees the updated
                // rotation.
                if (callback != null) {
                    callback.notifyScale(me, scaleX, scaleY);
                }
            }

            // Dragging keeps the width of the visible range, so the label fit is unchanged and
            // nothing is recomputed.
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    /**
     * 自动缩放时，设置bar x轴标签的旋转角度。
     *
     * @param horizontalMargin x轴标签的最左边到x轴左边缘的距离宽度
     */
    public static void setLabelRotationAngle(Activity mActivity, BarChart barChart, float xAxis_showItemCountMinRange,
                                             float horizontalMargin,
                                             float fixAngle) {
        // 经验值 15dp 表示y轴文字到x轴左边缘的距离，即x轴文字可展示的最大宽度，取决于显示数据的多少，上下左右的内容显示
        // 需要计算当前每一项X轴单位文字长度 ~ 需要与此最大宽度做比较
        String longest = barChart.getAxisLeft().getLongestLabel();
        // The Y axis text size is stored in pixels, so the measured bounds below are in pixels
        // too.
        float textSize = barChart.getAxisLeft().getTextSize();
        // 生成用于Y轴文字测量计算的画笔
        Paint leftPaint = new Paint();
        leftPaint.setTextSize(textSize);
        Rect leftRect = new Rect();
        // Only the width of the longest left-axis label counts, since that label takes space to
        // the left of the bars.
        leftPaint.getTextBounds(longest, 0, longest.length(), leftRect);
        // The measured Y label width is already in px; the fixed 15 and the margin are scaled as
        // dp and added to it. For example, at density 2 with a 40 px wide label and a margin of
        // 20, 40 + (15 + 20) * 2 = 110 px is kept free on the left.
        float leftLength = leftRect.width() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 + horizontalMargin, mActivity.getResources().getDisplayMetrics());
        // The width of the whole display is used, not the chart view's width, so the result
        // assumes the chart spans the screen except for the given margins.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // widthPixels depends on the current orientation, so rotating the device changes the
        // result on the next call.
        float displayWidth = outMetrics.widthPixels;
        // 当前x轴整体宽度
        float currentTotal = displayWidth - leftLength;
        // A minimum range of 0 or below becomes 1, which keeps the divisor below positive.
        if (xAxis_showItemCountMinRange <= 0) {
            xAxis_showItemCountMinRange = 1;
        }
        // This counts entries, that is the bars of the single data set built by
        // initBarChart_OneItem.
        int itemLength = barChart.getBarData().getEntryCount();
        // The visible x span is rounded to whole bars; for example, 4.6 becomes 5.
        int visibleRange = Math.round(barChart.getVisibleXRange());
        // 每一项X轴单位的长度
        float currentWidth = currentTotal / (itemLength < xAxis_showItemCountMinRange ? xAxis_showItemCountMinRange : visibleRange);
        // The available width is shared per visible slot and then scaled to the bar width. For
        // example, 1080 - 110 = 970 px over a visible range of 5 gives 194 px, and with barWidth
        // 0.5 that leaves 97 px for a label. When the entry count is below the minimum range,
        // the minimum is used as the divisor instead.
        currentWidth *= barChart.getBarData().getBarWidth();
        // 当前X轴文字的最大长度
        String bottomValue = barChart.getXAxis().getLongestLabel();
        // The X axis text size is also in pixels, and its longest label is measured the same way
        // as the Y label.
        float bottomTextSize = barChart.getXAxis().getTextSize();
        Paint dPaint = new Paint();
        dPaint.setTextSize(bottomTextSize);
        Rect dRect = new Rect();
        dPaint.getTextBounds(bottomValue, 0, bottomValue.length(), dRect);
        // Only the width is compared; the label's height plays no part in the decision.
        float bottomTextMax = dRect.width();
        // 单位长度需要与文字最大长度比较
        if (currentWidth < bottomTextMax) {
            // When a bar's share of the width is smaller than the longest label (for example 97 px
            // against a 120 px label), all labels are tilted by the fixed angle and centering is
            // turned off.
            barChart.getXAxis().setLabelRotationAngle(fixAngle);
            barChart.getXAxis().setCenterAxisLabels(false);
        } else {
            // When the label fits, the rotation is reset to 0, which undoes an earlier tilt once
            // zooming gives the bars more room.
            barChart.getXAxis().setLabelRotationAngle(0);
            barChart.getXAxis().setCenterAxisLabels(true);
        }
    }

    /**
     * 自动缩放时，设置bar x轴标签的旋转角度。
     *
     * @param horizontalMargin x轴标签的最左边到x轴左边缘的距离宽度
     */
    public static void setLabelRotationAngle_Auto(Activity mActivity, BarChart barChart, float xAxis_showItemCountMinRange,
                                                  float horizontalMargin,
                                                  boolean isRightTop) {
        // 经验值 15dp 表示y轴文字到x轴左边缘的距离，即x轴文字可展示的最大宽度，取决于显示数据的多少，上下左右的内容显示
        // 需要计算当前每一项X轴单位文字长度 ~ 需要与此最大宽度做比较
        String longest = barChart.getAxisLeft().getLongestLabel();
        // The measurement matches setLabelRotationAngle; only the choice of angle at the end
        // differs.
        float textSize = barChart.getAxisLeft().getTextSize();
        // 生成用于Y轴文字测量计算的画笔
        Paint leftPaint = new Paint();
        leftPaint.setTextSize(textSize);
        Rect leftRect = new Rect();
        leftPaint.getTextBounds(longest, 0, longest.length(), leftRect);
        // This is the measured Y label width in pixels plus (15 + margin) dp converted to pixels
        // for the current density.
        float leftLength = leftRect.width() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 + horizontalMargin, mActivity.getResources().getDisplayMetrics());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float displayWidth = outMetrics.widthPixels;
        // 当前x轴整体宽度
        float currentTotal = displayWidth - leftLength;
        if (xAxis_showItemCountMinRange <= 0) {
            xAxis_showItemCountMinRange = 1;
        }
        // This counts the bars of the single set built by initBarChart_OneItem.
        int itemLength = barChart.getBarData().getEntryCount();
        int visibleRange = Math.round(barChart.getVisibleXRange());
        // 每一项X轴单位的长度
        float currentWidth = currentTotal / (itemLength < xAxis_showItemCountMinRange ? xAxis_showItemCountMinRange : visibleRange);
        currentWidth *= barChart.getBarData().getBarWidth();
        // 当前X轴文字的最大长度
        String bottomValue = barChart.getXAxis().getLongestLabel();
        float bottomTextSize = barChart.getXAxis().getTextSize();
        Paint dPaint = new Paint();
        dPaint.setTextSize(bottomTextSize);
        Rect dRect = new Rect();
        dPaint.getTextBounds(bottomValue, 0, bottomValue.length(), dRect);
        // bottomTextMax is in pixels, the same unit as currentWidth.
        float bottomTextMax = dRect.width();
        // 单位长度需要与文字最大长度比较
        if (currentWidth < bottomTextMax) {
            // The angle comes from XJiSuanUtils.jsDegrees, called with the available width, the
            // label width and 1, and cast to float.
            float angle = (float) XJiSuanUtils.jsDegrees(currentWidth, bottomTextMax, 1);
            if (isRightTop) {
                // The sign chooses the direction: negative tilts labels up toward the top right,
                // positive tilts them down toward the bottom right, with the same size either way.
                barChart.getXAxis().setLabelRotationAngle(-angle);//右上角
            } else {
                barChart.getXAxis().setLabelRotationAngle(angle);//默认 右下角
            }
            barChart.getXAxis().setCenterAxisLabels(false);
        } else {
            // Labels that fit are drawn flat and centered again.
            barChart.getXAxis().setLabelRotationAngle(0);
            barChart.getXAxis().setCenterAxisLabels(true);
        }
    }


    /**
     * 画饼状图,PieChart
     *
     * @param context                        application context
     * @param pieChart                       chart view
     * @param bean                           list data
     * @param backgroundColor                background color,不用传null
     * @param noDataTextString               no date text
     * @param noDataTextColor                no data text color
     * @param animateY_duration_milliseconds animation y duration ms
     * @param centerTextString               center Text String. 中间字符串，传null或""则不显示
     * @param centerTextSize_size            center Text Size. 大于0时生效
     * @param centerHoleColor                center hole Color. not set,not show
     * @param centerHoleRadius_percent       center hole Radius. 中间圆,这个值代表半径 单位%
     * @param hollowTransparentToneColor     hollow Transparent Color
     * @param hollowTransparentTone_alphaInt hollow Transparent Color define alpha, 数字越小越透明 0～255,小于0按0处理
     * @param hollowTransparentTone_radius   透明色调圆宽度--添加到中心，%值
     * @param legend_enabled                 legend enabled. true=show,false=not show
     * @param legend_position                描述图例图位置  0 默认,1 右边,2 顶边,3 底边
     * @param legend_form                    Legend.LegendForm
     * @param legend_textSize                legend text Size
     * @param isDrawEntryLabel               draw Entry Label, true=show,false=not show
     * @param entryLabelTextColor            draw Entry Label text color, also used for legend text color
     * @param entryLabelTextSize             draw Entry Label text size
     * @param position_X                     x position,0=inside,else outside
     * @param valueTextColor                 chart single entryData text color
     * @param valueTextSize                  chart single entryData text size(unit dp)
     * @param position_Y                     Y position,0=inside,else outside
     * @param sliceSpace                     小弧之间的空间，单位dp
     * @param highlightOffset                选中时偏离中心的距离
     * @param Padding_left                   dp 单位
     * @param Padding_right                  dp 单位
     * @param Padding_top                    dp 单位
     * @param Padding_bottom                 dp 单位
     * @param usePercentValues               entry value use% , true = value%  ,false= value
     * @param listener                       chart entry click listener
     */
    public static void initPieChart(Context context,
                                    PieChart pieChart,
                                    List<XChartValue_Pie> bean,
                                    String backgroundColor,
                                    String noDataTextString,
                                    String noDataTextColor,
                                    int animateY_duration_milliseconds,
                                    String centerTextString,
                                    float centerTextSize_size,
                                    String centerHoleColor,
                                    float centerHoleRadius_percent,
                                    String hollowTransparentToneColor,
                                    int hollowTransparentTone_alphaInt,
                                    float hollowTransparentTone_radius,
                                    boolean legend_enabled,
                                    int legend_position,
                                    Legend.LegendForm legend_form,
                                    float legend_textSize,
                                    boolean isDrawEntryLabel,
                                    String entryLabelTextColor,
                                    float entryLabelTextSize,
                                    int position_X,
                                    String valueTextColor,
                                    float valueTextSize,
                                    int position_Y,
                                    float sliceSpace,
                                    float highlightOffset,
                                    float Padding_left,
                                    float Padding_right,
                                    float Padding_top,
                                    float Padding_bottom,
                                    boolean usePercentValues,
                                    OnChartValueSelectedListener listener) {
        // Earlier slices and selections are dropped, so an empty bean list below leaves the
        // no-data text.
        pieChart.clear();
        // An angle of 0 starts the first slice at the 3 o'clock position instead of the library's
        // default starting point, and users may turn the pie by touch.
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // 0.95 lets a spun pie coast longer than the 0.9 used for line and bar drags.
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        // With percent values on, each slice value is converted to its share of the total before
        // formatting, so values 30 and 10 are shown as 75 and 25.
        pieChart.setUsePercentValues(usePercentValues);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        // The listener receives each slice selection; tap highlighting is enabled just above.
        pieChart.setOnChartValueSelectedListener(listener);
        //背景色
        if (!TextUtils.isEmpty(backgroundColor)) {
            pieChart.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        //没有数据提示文本
        if (noDataTextString != null) {
            pieChart.setNoDataText(noDataTextString);
            if (!TextUtils.isEmpty(noDataTextColor)) {
                pieChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
            }
        }
        //set center Text
        if (!TextUtils.isEmpty(centerTextString)) {
            // enable
            pieChart.setDrawCenterText(true);
            //center text
            pieChart.setCenterText(centerTextString);
            // A size of 0 or below keeps the chart's current center text size.
            if (centerTextSize_size > 0) {
                //center text size
                pieChart.setCenterTextSize(centerTextSize_size);
            }
        } else {
            pieChart.setDrawCenterText(false);
        }
        //center circle
        if (!TextUtils.isEmpty(centerHoleColor)) {
            //enable
            pieChart.setDrawHoleEnabled(true);
            // The hole color switches the whole hole group on, and hollowTransparentToneColor is
            // then parsed unchecked, so it must be given along with centerHoleColor. Alpha below 0
            // becomes 0, and higher values pass through unchanged. Both radii are percentages of
            // the pie radius; a hole of 50 with a tone radius of 55 shows a 5 percent tinted ring
            // around the hole.
            pieChart.setHoleColor(Color.parseColor(centerHoleColor));
            //透明色调
            pieChart.setTransparentCircleColor(Color.parseColor(hollowTransparentToneColor));
            //设置中间圆的透明度，范围为0-255。值越大越不透明。
            pieChart.setTransparentCircleAlpha(hollowTransparentTone_alphaInt < 0 ? 0 : hollowTransparentTone_alphaInt);
            //center circle.(这个值代表半径-单位%)
            pieChart.setHoleRadius(centerHoleRadius_percent);
            //透明色调圆宽度--添加到中心，%值
            pieChart.setTransparentCircleRadius(hollowTransparentTone_radius);
        } else {
            //disable
            pieChart.setDrawHoleEnabled(false);
        }
        //draw label
        if (isDrawEntryLabel) {    //Enables drawing the labels. 每一项的名字显示
            // entryLabelTextColor is parsed unchecked when labels are on, and the same color is
            // reused for the legend text below.
            pieChart.setDrawEntryLabels(true);
            //设置Label的颜色
            pieChart.setEntryLabelColor(Color.parseColor(entryLabelTextColor));
            //设置Label的大小
            pieChart.setEntryLabelTextSize(entryLabelTextSize);
        } else {
            pieChart.setDrawEntryLabels(false);
        }
        //animate
        if (animateY_duration_milliseconds != 0) {
            pieChart.animateY(animateY_duration_milliseconds);
        }
        //设置legend
        Legend legend = pieChart.getLegend();
        // The legend uses entryLabelTextColor rather than a color of its own, so labels and legend
        // always match.
        if (legend_enabled) {
            //显示图例比例条
            legend.setEnabled(true);
            if (!TextUtils.isEmpty(entryLabelTextColor)) {
                legend.setTextColor(Color.parseColor(entryLabelTextColor));
            }
            legend.setForm(legend_form);
            legend.setTextSize(legend_textSize);
            // The legend is drawn inside the chart area in all four positions, so the padding
            // values may be needed to keep it clear of the slices.
            legend.setDrawInside(true);
            //auto
            switch (legend_position) {
                // Positions 0 and 1 stack entries vertically and do not wrap; a position outside
                // 0..3 keeps the legend's earlier alignment.
                case 0:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    break;
                case 1:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    break;
                // Horizontal positions wrap entries onto more lines, so a pie with many slices
                // does not run its legend past the chart edge.
                case 2:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    //支持换行
                    legend.setWordWrapEnabled(true);
                    break;
                case 3:
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    //支持换行
                    legend.setWordWrapEnabled(true);
                    break;
            }
        } else {
            // With the legend off, the slice names still appear on the slices when
            // isDrawEntryLabel is true.
            legend.setEnabled(false);
        }
        //设置图表边界
        pieChart.setExtraOffsets(Padding_left, Padding_top, Padding_right, Padding_bottom);

        // All settings above stay in place, and the chart draws the no-data text.
        if (bean == null || bean.size() == 0) {
            return;
        }

        // Slice i takes its value, name and color from bean i, so the colors line up with the
        // slices by index.
        List<Integer> colors = new ArrayList<>();
        ArrayList<PieEntry> values = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            XChartValue_Pie item = bean.get(i);
            // itemName is the entry label drawn on or beside the slice and the text of its legend
            // entry.
            values.add(new PieEntry(item.value, item.itemName));
            //get colors
            colors.add(Color.parseColor(item.itemColor));
        }
        // The set label is empty because the legend lists slice names, not the set name.
        PieDataSet dataSet = new PieDataSet(values, "");
        //设置占比块之间的间隙
        dataSet.setSliceSpace(sliceSpace);
        // The shift is how far a tapped slice moves out from the center, in dp.
        dataSet.setSelectionShift(highlightOffset);
        //Sets the position of the value-line.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //Sets the length of the first part of the value-line in relation to the pie-radius.
        dataSet.setValueLinePart1Length(0.2f);
        //Sets the length of the second part of the value-line in relation to the pie-radius.
        dataSet.setValueLinePart2Length(0.4f);
        //define entry label Position
        dataSet.setXValuePosition(position_X == 0 ? PieDataSet.ValuePosition.INSIDE_SLICE : PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //define entry value Position
        dataSet.setYValuePosition(position_Y == 0 ? PieDataSet.ValuePosition.INSIDE_SLICE : PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Each itemColor is parsed unchecked above, so every bean needs a valid color string.
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Value labels go through a PercentFormatter bound to this chart.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(valueTextSize);
        // valueTextColor is parsed unchecked and is required whenever data is present.
        data.setValueTextColor(Color.parseColor(valueTextColor));
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        // The redraw follows the highlight reset, so a slice selected before this rebuild is not
        // left pulled out.
        pieChart.invalidate();
    }

    /**
     * enable bar listener
     */
    public interface XBarCallback_Bar {
        /**
         * chart had select item ,return bar x ，y data
         *
         * @param e
         * @param h
         */
        void notifyOnClickSelectItem(Entry e, Highlight h);

        /**
         * notify nothing select
         */
        void notifyNothingSelect();

        /**
         * notify Complete
         */
        void notifyComplete();

        /**
         * notify long pressed
         *
         * @param me
         */
        void notifyLongPressed(MotionEvent me);

        /**
         * notify DoubleTapped
         *
         * @param me
         */
        void notifyDoubleTapped(MotionEvent me);

        /**
         * notify Single Tapped
         *
         * @param me
         */
        void notifySingleTapped(MotionEvent me);


        /**
         * notify Scale event
         *
         * @param me
         */
        void notifyScale(MotionEvent me, float scaleX, float scaleY);
    }
}
