/*
 * Adapts WheelPicker's selection callback so listeners receive this subclass, and keeps a blank
 * strip of indicatorMargin pixels at the left and right edges. setIndicatorMargin stores the
 * margin and requests a redraw. onDraw then clips to the inner area before the parent draws.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * 滚轮选择器: WheelPicker 加上以 MyWheelPicker 回调的选中监听和指示线两端的留白
 */
public class MyWheelPicker extends WheelPicker {

    /**
     * 选中项改变(滚动停止)时回调
     */
    public interface OnItemSelectedListener {
        void onItemSelected(MyWheelPicker picker, Object data, int position);
    }

    /**
     * Horizontal margin in pixels on each side. It starts at 0, so nothing is clipped until it is
     * set.
     */
    private int indicatorMargin;

    public MyWheelPicker(Context context) {
        this(context, null);
    }

    public MyWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // A null listener clears the underlying listener instead of wrapping null. A non-null one
        // is wrapped so it is given MyWheelPicker.this rather than the base-class picker.
        super.setOnItemSelectedListener(listener == null ? null : new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                listener.onItemSelected(MyWheelPicker.this, data, position);
            }
        });
    }

    /**
     * 指示线左右两端的留白(像素)
     */
    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from reaching drawing done after this view.
        canvas.save();
        // With width 300 and margin 20, drawing is limited to x from 20 to 280 over the full
        // height.
        canvas.clipRect(indicatorMargin, 0, getWidth() - indicatorMargin, getHeight());
        super.onDraw(canvas);
        canvas.restore();
    }
}
