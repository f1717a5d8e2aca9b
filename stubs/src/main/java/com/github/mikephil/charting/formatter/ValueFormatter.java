// Stand-in for MPAndroidChart's ValueFormatter: turns a value into the text shown on an axis or beside a point (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    /** The text for a value; the other methods fall back to this. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text of an axis label for the given axis value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
