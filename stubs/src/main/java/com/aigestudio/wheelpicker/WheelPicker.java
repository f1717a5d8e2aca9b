// Stand-in for the WheelPicker library's WheelPicker: a small working wheel that shows a list, keeps the selected position and reports a new selection after a vertical drag.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data list as text rows around a centre row, with optional curtain, indicator, fading
 * and shrinking. When a drag ends, it moves the selection by whole rows. setSelectedItemPosition
 * clamps silently, while a drag that lands on a new row calls OnItemSelectedListener.
 */
public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * No setter here takes an OnWheelChangeListener, so its scroll and state callbacks never fire
     * in this stub, unlike the library, which reports them while scrolling.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selectedPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextSize;
    private boolean cyclic;
    private boolean curved;
    private boolean atmospheric;
    private boolean curtain;
    private int curtainColor = 0x88FFFFFF;
    private boolean indicator;
    private int indicatorColor = 0xFFEE3333;
    private int indicatorSize;
    private float downY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemTextSize = (int) (16 * density);
        indicatorSize = (int) (1 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the items; the selection is kept if still in range, else reset to 0. */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    /** Selects the item without notifying the listeners. */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, Math.max(data.size() - 1, 0)));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    private int itemHeight() {
        return (int) (itemTextSize * 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** The item index shown at the given distance from the selected row, or -1 for none. */
    private int indexAt(int distance) {
        int size = data.size();
        if (size == 0) {
            return -1;
        }
        int i = selectedPosition + distance;
        if (cyclic) {
            return ((i % size) + size) % size;
        }
        return i >= 0 && i < size ? i : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTextSize(itemTextSize);
        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int d = -half; d <= half; d++) {
            int index = indexAt(d);
            if (index < 0) {
                continue;
            }
            float y = centerY + d * h + dragOffset;
            float fraction = Math.min(1f, Math.abs(y - centerY) / (h * (half + 1f)));
            paint.setColor(d == 0 ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1f - fraction)));
            }
            float scale = curved ? 1f - fraction * 0.3f : 1f;
            paint.setTextSize(itemTextSize * scale);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        paint.setAlpha(255);
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - h / 2f - indicatorSize, getWidth(), centerY - h / 2f, paint);
            canvas.drawRect(0, centerY + h / 2f, getWidth(), centerY + h / 2f + indicatorSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag snaps to the nearest row on release, with no fling or animation in this
                // stub; dragging up by 2.4 rows gives round(2.4) = 2, moving the selection down 2.
                int steps = Math.round(-(event.getY() - downY) / itemHeight());
                dragOffset = 0;
                int target = selectedPosition + steps;
                if (cyclic) {
                    target = ((target % data.size()) + data.size()) % data.size();
                } else {
                    target = Math.max(0, Math.min(target, data.size() - 1));
                }
                if (target != selectedPosition) {
                    selectedPosition = target;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(target), target);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
