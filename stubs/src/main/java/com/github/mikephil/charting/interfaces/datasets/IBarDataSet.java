// Stand-in for MPAndroidChart's IBarDataSet: a bar chart's data set (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
