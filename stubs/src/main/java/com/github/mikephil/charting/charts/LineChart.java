// Stand-in for MPAndroidChart's LineChart: keeps its lines and draws each as a plain polyline with dots (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as straight segments in its first colour, plus optional dots, over the axes;
 * the library's curved modes, area fill and value labels are not drawn here.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = contentRect();
        drawAxes(canvas, r);
        for (ILineDataSet set : mData.getDataSets()) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor(0));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(xToPixel(a.getX(), r), yToPixel(a.getY(), r), xToPixel(b.getX(), r), yToPixel(b.getY(), r), mRenderPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xToPixel(e.getX(), r), yToPixel(e.getY(), r), dp(set.getCircleRadius()), mRenderPaint);
                }
            }
        }
    }
}
