/*
 * Frame layout that, while a flag is set, takes over every touch gesture before its children see
 * it; otherwise interception falls back to FrameLayout's default.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SideMenuContentLayout extends FrameLayout {
    private boolean interceptChild;

    public SideMenuContentLayout(Context context) {
        super(context);
    }

    public SideMenuContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideMenuContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SideMenuContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While interceptChild is true, returning true sends the rest of each gesture to this
        // layout's onTouchEvent instead of its children.
        return interceptChild || super.onInterceptTouchEvent(ev);
    }

    /**
     * Takes effect from the next interception check.
     */
    public void requestInterceptChildTouchEvent(boolean flag) {
        interceptChild = flag;
    }
}
