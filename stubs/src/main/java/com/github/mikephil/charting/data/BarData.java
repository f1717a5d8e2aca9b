// Stand-in for MPAndroidChart's BarData: the bar series of a bar chart, their bar width and grouping (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width of one group: every series' bar and bar space plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Places the i-th entry of every series side by side in group i, groups starting at fromX:
     * series j of group i is centred at fromX + i * groupWidth + groupSpace / 2 + j * (barWidth + barSpace) + (barSpace + barWidth) / 2.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getDataSetCount() <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }
        int maxEntries = 0;
        for (IBarDataSet set : mDataSets) {
            maxEntries = Math.max(maxEntries, set.getEntryCount());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxEntries; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f;
                x += barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f;
                x += barSpace / 2f;
            }
        }
    }
}
