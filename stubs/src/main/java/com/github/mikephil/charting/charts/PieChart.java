// Stand-in for MPAndroidChart's PieChart: keeps its slices and settings and draws plain arcs (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws the slices as arcs starting at the rotation angle, with an optional hole, centre text and
 * entry labels, and maps a tap to a slice by its angle. Unlike the library, it does not override
 * the marker position, so no marker is drawn.
 */
public class PieChart extends Chart<PieData> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // Only stored: no drag rotates the chart here, while the library turns it with the finger
        // when this is on.
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        // Only stored: no slice values are drawn here, so this flag changes nothing on screen,
        // unlike the library's percent labels.
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    private RectF circleBox() {
        float left = getPaddingLeft() + dp(mExtraLeftOffset);
        float top = getPaddingTop() + dp(mExtraTopOffset);
        float right = getWidth() - getPaddingRight() - dp(mExtraRightOffset);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
        float size = Math.max(0f, Math.min(right - left, bottom - top));
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        return new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF box = circleBox();
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = rotationAngle;
        mRenderPaint.setStyle(Paint.Style.FILL);
        // A selected slice is drawn like the others, without the library's outward selection
        // shift.
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f;
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        float r = box.width() / 2f;
        if (drawHole) {
            mRenderPaint.setColor(transparentCircleColor);
            mRenderPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(box.centerX(), box.centerY(), r * transparentCircleRadius / 100f, mRenderPaint);
            mRenderPaint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), r * holeRadius / 100f, mRenderPaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(dp(centerTextSize));
            canvas.drawText(centerText.toString(), box.centerX(), box.centerY(), p);
        }
        if (drawEntryLabels) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextAlign(Paint.Align.CENTER);
            p.setColor(entryLabelColor);
            p.setTextSize(dp(entryLabelTextSize));
            angle = rotationAngle;
            for (PieEntry e : set.getValues()) {
                float sweep = sum == 0f ? 0f : e.getY() / sum * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float lr = r * 0.75f;
                if (e.getLabel() != null) {
                    canvas.drawText(e.getLabel(), box.centerX() + (float) Math.cos(mid) * lr, box.centerY() + (float) Math.sin(mid) * lr, p);
                }
                angle += sweep;
            }
        }
    }

    /** The slice under the touch, found by its angle from the centre. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!highlightPerTapEnabled) {
            return null;
        }
        RectF box = circleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > box.width() / 2f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float a = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0f ? 0f : e.getY() / sum * 360f;
            if (a >= start && a < start + sweep) {
                return new Highlight(e.getX(), e.getY(), 0);
            }
            start += sweep;
        }
        return null;
    }
}
