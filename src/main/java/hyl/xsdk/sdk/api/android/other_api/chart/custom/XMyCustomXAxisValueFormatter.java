/*
 * Formats chart axis labels according to the chart's current horizontal zoom, which it reads from
 * the ViewPortHandler passed in at construction.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class XMyCustomXAxisValueFormatter implements IAxisValueFormatter {

    /**
     * The pattern gives one decimal place with grouping, so 1234.56 becomes 1,234.6 in a locale
     * that groups with commas.
     */
    private DecimalFormat mFormat;
    private ViewPortHandler mViewPortHandler;

    public XMyCustomXAxisValueFormatter(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
        // format values to 1 decimal digit
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        float current_axis_scalex = mViewPortHandler.getScaleX();
        // Checked from the highest scale down, so a scaleX of 4 returns "3" and 6 returns "4";
        // only at scale 1 or below is the value itself formatted.
        if (current_axis_scalex > 5f) {
            return "4";
        } else if (current_axis_scalex > 3f) {
            return "3";
        } else if (current_axis_scalex > 1f) {
            return "2";
        } else {
            return mFormat.format(value);
        }
    }

}
