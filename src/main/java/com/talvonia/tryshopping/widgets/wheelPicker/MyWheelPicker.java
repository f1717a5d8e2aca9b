package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 竖直滚动的文字列表, 停止后中间一项为选中项
 */
public class MyWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    /**
     * 选中项改变(滚动停止)时回调
     */
    public interface OnItemSelectedListener {
        void onItemSelected(MyWheelPicker picker, Object data, int position);
    }

    /**
     * 滚轮滚动状态回调
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List data = new ArrayList();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int minimumVelocity, maximumVelocity, touchSlop;

    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    private final int visibleItemCount = 7;
    private int itemTextColor = Color.parseColor("#888888");
    private int selectedItemTextColor = Color.BLACK;
    private float itemTextSize;
    private boolean cyclic, indicator, curtain, atmospheric, curved;
    private int indicatorColor = Color.parseColor("#E7E7E7");
    private int indicatorSize = 2;
    private int indicatorMargin;
    private int curtainColor = Color.parseColor("#88FFFFFF");

    private int selectedItemPosition, currentItemPosition;
    /**
     * 滚动偏移(像素), 正值向上滚动
     */
    private int scrollOffsetY;
    private float lastPointY, downPointY;
    private boolean isDragging;

    public MyWheelPicker(Context context) {
        this(context, null);
    }

    public MyWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        minimumVelocity = conf.getScaledMinimumFlingVelocity();
        maximumVelocity = conf.getScaledMaximumFlingVelocity();
        touchSlop = conf.getScaledTouchSlop();
    }

    // ----------------------------- data & selection -----------------------------

    public List getData() {
        return data;
    }

    public void setData(List data) {
        if (data == null) data = new ArrayList();
        this.data = data;
        if (selectedItemPosition > data.size() - 1 || currentItemPosition > data.size() - 1) {
            selectedItemPosition = currentItemPosition = Math.max(0, data.size() - 1);
        } else {
            selectedItemPosition = currentItemPosition;
        }
        scroller.forceFinished(true);
        scrollOffsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        position = Math.min(position, data.size() - 1);
        position = Math.max(position, 0);
        selectedItemPosition = position;
        currentItemPosition = position;
        scroller.forceFinished(true);
        scrollOffsetY = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    // ----------------------------- style -----------------------------

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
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

    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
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

    /**
     * 指示线左右两端的留白(像素)
     */
    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
        invalidate();
    }

    public void setCurtain(boolean hasCurtain) {
        curtain = hasCurtain;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    /**
     * 离中心越远的项越透明
     */
    public void setAtmospheric(boolean hasAtmospheric) {
        atmospheric = hasAtmospheric;
        invalidate();
    }

    /**
     * 离中心越远的项文字越扁, 模拟滚筒
     */
    public void setCurved(boolean isCurved) {
        curved = isCurved;
        invalidate();
    }

    // ----------------------------- measure & draw -----------------------------

    private int getItemHeight() {
        paint.setTextSize(itemTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top) + (int) (itemTextSize * 0.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        int maxWidth = 0;
        for (Object o : data) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(String.valueOf(o)));
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        int itemHeight = getItemHeight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;

        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        if (size > 0) {
            paint.setTextSize(itemTextSize);
            paint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baselineOffset = -(fm.ascent + fm.descent) / 2;
            int shift = Math.round(scrollOffsetY / (float) itemHeight);
            int rest = scrollOffsetY - shift * itemHeight;
            int half = visibleItemCount / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = selectedItemPosition + shift + i;
                if (cyclic) {
                    index = ((index % size) + size) % size;
                } else if (index < 0 || index >= size) {
                    continue;
                }
                float y = centerY + i * itemHeight - rest;
                float distance = Math.abs(y - centerY);
                if (distance > itemHeight * half) continue;
                boolean isCenter = distance < itemHeight / 2f;
                paint.setColor(isCenter ? selectedItemTextColor : itemTextColor);
                if (atmospheric) {
                    float ratio = 1 - distance / (itemHeight * half);
                    paint.setAlpha((int) (255 * Math.max(0.1f, ratio)));
                }
                canvas.save();
                if (curved) {
                    float scale = (float) Math.max(0.3, Math.cos(Math.min(Math.PI / 2, distance / (itemHeight * half) * Math.PI / 2)));
                    canvas.scale(1, scale, centerX, y);
                }
                canvas.drawText(String.valueOf(data.get(index)), centerX, y + baselineOffset, paint);
                canvas.restore();
            }
            paint.setAlpha(255);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawRect(indicatorMargin, top, getWidth() - indicatorMargin, top + indicatorSize, paint);
            canvas.drawRect(indicatorMargin, bottom - indicatorSize, getWidth() - indicatorMargin, bottom, paint);
        }
    }

    // ----------------------------- touch & scroll -----------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (!scroller.isFinished()) scroller.forceFinished(true);
                lastPointY = downPointY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getY() - downPointY) < touchSlop) break;
                if (!isDragging) {
                    isDragging = true;
                    notifyScrollState(SCROLL_STATE_DRAGGING);
                }
                scrollOffsetY += (int) (lastPointY - event.getY());
                clampOffset();
                lastPointY = event.getY();
                if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled(scrollOffsetY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                tracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int itemHeight = getItemHeight();
                if (!isDragging) {
                    // 点击: 滚动到被点击的项
                    int centerY = getHeight() / 2;
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    smoothScrollBy(steps * itemHeight + nearestOffset(scrollOffsetY) - scrollOffsetY);
                } else if (Math.abs(velocity) > minimumVelocity) {
                    scroller.fling(0, scrollOffsetY, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    int finalY = nearestOffset(scroller.getFinalY());
                    finalY = clampValue(finalY);
                    scroller.setFinalY(finalY);
                    notifyScrollState(SCROLL_STATE_SCROLLING);
                    invalidate();
                } else {
                    smoothScrollBy(nearestOffset(scrollOffsetY) - scrollOffsetY);
                }
                isDragging = false;
                break;
        }
        return true;
    }

    private void smoothScrollBy(int dy) {
        scroller.startScroll(0, scrollOffsetY, 0, clampValue(scrollOffsetY + dy) - scrollOffsetY, 250);
        notifyScrollState(SCROLL_STATE_SCROLLING);
        invalidate();
    }

    private int nearestOffset(int offset) {
        int itemHeight = getItemHeight();
        return Math.round(offset / (float) itemHeight) * itemHeight;
    }

    private void clampOffset() {
        scrollOffsetY = clampValue(scrollOffsetY);
    }

    private int clampValue(int offset) {
        if (cyclic) return offset;
        int itemHeight = getItemHeight();
        int min = -selectedItemPosition * itemHeight;
        int max = (data.size() - 1 - selectedItemPosition) * itemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled(scrollOffsetY);
            invalidate();
            if (scroller.isFinished()) {
                onScrollFinished();
            }
        } else if (!isDragging && scroller.isFinished() && scrollOffsetY != 0) {
            onScrollFinished();
        }
    }

    /**
     * 滚动结束: 把偏移折算为新的选中位置
     */
    private void onScrollFinished() {
        int size = data.size();
        if (size == 0) return;
        int shift = Math.round(scrollOffsetY / (float) getItemHeight());
        int position = selectedItemPosition + shift;
        position = cyclic ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
        scrollOffsetY = 0;
        boolean changed = position != currentItemPosition;
        selectedItemPosition = position;
        currentItemPosition = position;
        notifyScrollState(SCROLL_STATE_IDLE);
        if (changed) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
            if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(position);
        }
        invalidate();
    }

    private void notifyScrollState(int state) {
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(state);
    }
}
