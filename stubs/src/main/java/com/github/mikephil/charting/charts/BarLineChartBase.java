// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and two y axes that maps its entries to pixels plainly (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Fits both y axes to the data from zero upward, maps values to pixels linearly inside a fixed
 * content rectangle, and picks highlights by x alone.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected float mVisibleXRangeMinimum;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected boolean mDrawBorders;
    protected float mBorderWidth = 1f;
    protected int mBorderColor = Color.BLACK;
    protected boolean mDrawGridBackground;
    protected int mMaxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Unlike the library, the y axes always reach down to 0 here; for example, data y 20..80
        // with spaceTop 10 gives an axis of 0..88.
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = mData.getYMax();
        mAxisLeft.calculate(yMin, yMax + (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f);
        mAxisRight.calculate(yMin, yMax + (yMax - yMin) * mAxisRight.getSpaceTop() / 100f);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /** The x range on screen: the axis range, cut to the visible maximum when one is set. */
    public float getVisibleXRange() {
        float range = Math.abs(mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / mViewPortHandler.getScaleX();
        return Math.max(mVisibleXRangeMinimum, Math.min(range, mVisibleXRangeMaximum));
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The area the data is drawn in: the view less padding, extra offsets and room for labels. */
    protected RectF contentRect() {
        // The offsets are fixed dp amounts (30 left, 10 top and right, 20 bottom), where the
        // library measures its axis labels instead.
        return new RectF(getPaddingLeft() + dp(mExtraLeftOffset) + dp(30),
                getPaddingTop() + dp(mExtraTopOffset) + dp(10),
                getWidth() - getPaddingRight() - dp(mExtraRightOffset) - dp(10),
                getHeight() - getPaddingBottom() - dp(mExtraBottomOffset) - dp(20));
    }

    protected float xToPixel(float x, RectF r) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        return max == min ? r.centerX() : r.left + (x - min) / (max - min) * r.width();
    }

    /**
     * Every data set is mapped with the left axis only, while the library maps each set by its own
     * axis dependency.
     */
    protected float yToPixel(float y, RectF r) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        return max == min ? r.centerY() : r.bottom - (y - min) / (max - min) * r.height();
    }

    /** Axis lines and x labels at whole-number ticks. */
    protected void drawAxes(Canvas canvas, RectF r) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mXAxis.isEnabled()) {
            p.setColor(mXAxis.getTextColor());
            p.setTextSize(dp(mXAxis.getTextSize()));
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, p);
            if (mXAxis.isDrawLabelsEnabled()) {
                for (float v : mXAxis.getTickValues()) {
                    canvas.drawText(mXAxis.getFormattedLabel(v), xToPixel(v, r), r.bottom + p.getTextSize() + dp(2), p);
                }
            }
        }
        if (mAxisLeft.isEnabled()) {
            p.setColor(mAxisLeft.getTextColor());
            p.setTextSize(dp(mAxisLeft.getTextSize()));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawLine(r.left, r.top, r.left, r.bottom, p);
            if (mAxisLeft.isDrawLabelsEnabled()) {
                int count = Math.max(mAxisLeft.getLabelCount(), 2);
                float min = mAxisLeft.getAxisMinimum();
                float step = (mAxisLeft.getAxisMaximum() - min) / (count - 1);
                for (int i = 0; i < count; i++) {
                    float v = min + i * step;
                    canvas.drawText(mAxisLeft.getFormattedLabel(v), r.left - dp(3), yToPixel(v, r), p);
                }
            }
        }
        if (mDrawBorders) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(mBorderColor);
            p.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(r, p);
        }
    }

    /** The entry nearest in x to the touch, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF r = contentRect();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                // Only horizontal distance counts and the touch's y is ignored, unlike the
                // library's highlighter, which also weighs y distance.
                float d = Math.abs(xToPixel(e.getX(), r) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight high) {
        RectF r = contentRect();
        return new MPPointF(xToPixel(high.getX(), r), yToPixel(high.getY(), r));
    }
}
