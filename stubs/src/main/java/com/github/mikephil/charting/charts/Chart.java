// Stand-in for MPAndroidChart's Chart: a view that keeps the data and settings it is given and draws them plainly (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Keeps the data, settings and one selection, and draws either the no-data text or the subclass's
 * drawData plus a bottom-right caption. Unlike the library, it has no touch listener for drag,
 * zoom or fling, so the deceleration settings are only stored.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected Highlight[] mIndicesToHighlight;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
        // The library's default caption text shows until it is disabled; emptying it here hides
        // the caption by default.
        mDescription.setText("");
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and any selection; the no-data text shows again. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes ranges after the data was changed in place; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    /** No animation here: the chart is just redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /**
     * Selects the entry the highlight points at and tells the selection listener; a null
     * highlight, or one that matches no entry, clears the selection.
     */
    public void highlightValue(Highlight high) {
        // The library's one-argument highlightValue does not call the selection listener, but this
        // one always does.
        Entry e = high == null ? null : getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{high};
            if (mMarker != null) {
                mMarker.refreshContent(e, high);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    protected Entry getEntryForHighlight(Highlight high) {
        if (mData == null || high.getDataSetIndex() < 0 || high.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        for (Entry e : set.getValues()) {
            if (e.getX() == high.getX() && e.getY() == high.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The highlight for a touch at the given pixel position, or null when it hits no entry. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mGestureListener != null) {
                mGestureListener.onChartSingleTapped(event);
            }
            // Every ACTION_UP counts as a tap and selects, even after a drag. Tapping the selected
            // entry again keeps it selected, whereas the library clears it.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
            }
        }
        return true;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Fills the width it is offered; its height is 250dp unless the layout fixes it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) dp(300) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) dp(250), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawData(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText().length() > 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(mDescription.getTextColor());
            p.setTextSize(dp(mDescription.getTextSize()));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), p);
        }
        if (mMarker != null && mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
            MPPointF pos = getMarkerPosition(mIndicesToHighlight[0]);
            if (pos != null) {
                mMarker.draw(canvas, pos.x, pos.y);
            }
        }
    }

    /** Pixel position of the highlighted entry, where the marker is drawn. */
    protected MPPointF getMarkerPosition(Highlight high) {
        // Returns null here, so no marker is drawn unless a subclass overrides this; the library
        // places the marker at the highlight's draw position.
        return null;
    }

    protected abstract void drawData(Canvas canvas);
}
