/*
 * Frame layout that, after showAllChildren(true), measures its children against a very large
 * AT_MOST height, so nested lists can report their full height; otherwise it measures as usual.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * showAllChildren(true) 时不限制子View高度, 内部的列表显示全部行(放在ScrollView内使用)
 */
public class WrapFrameLayout extends FrameLayout {

    private boolean showAllChildren;

    public WrapFrameLayout(Context context) {
        super(context);
    }

    public WrapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAllChildren(boolean showAll) {
        this.showAllChildren = showAll;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showAllChildren) {
            // MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, whose top two bits hold
            // the mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
