// Stand-in for MPAndroidChart's IAxisValueFormatter: the older interface form of an axis label formatter (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
