// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told when an entry is selected or the selection cleared (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
