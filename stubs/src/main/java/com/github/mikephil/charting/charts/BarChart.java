// Stand-in for MPAndroidChart's BarChart: keeps its bar series and draws them as plain rectangles (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Lays the series side by side per x index (see BarData.groupBars) and recomputes the ranges. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData != null) {
            // half a bar on each side so the outer bars are not cut
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = contentRect();
        drawAxes(canvas, r);
        mRenderPaint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        float zero = yToPixel(0f, r);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mRenderPaint.setColor(set.getColor(i));
                float top = yToPixel(e.getY(), r);
                canvas.drawRect(xToPixel(e.getX() - half, r), Math.min(top, zero), xToPixel(e.getX() + half, r), Math.max(top, zero), mRenderPaint);
            }
        }
    }
}
