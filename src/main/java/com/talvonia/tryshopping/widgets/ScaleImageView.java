/*
 * Image view whose height follows its width once a positive scale is set; with scale at zero or
 * below, it measures like a normal AppCompatImageView.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽度等比例确定高度的图片: 高 = 宽 * scale
 */
public class ScaleImageView extends AppCompatImageView {

    private float scale;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Height depends on scale, so a new layout pass is needed for the change to show.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored and the width is taken from the spec as it stands; for
            // example, width 300 with scale 0.5 gives height 150, truncated toward zero.
            setMeasuredDimension(width, (int) (width * scale));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
