/*
 * Blocks user paging by refusing touch events while the flag is set. Both the intercept path and
 * the touch path check the same flag, so child pages still get their own touches.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off with setNoScroll(true); pages can
 * then only be changed with setCurrentItem.
 */
public class XNoScrollViewPager extends ViewPager {

    /**
     * Read on every touch event, so changing it takes effect on the next gesture.
     */
    private boolean noScroll = false;

    public XNoScrollViewPager(Context context) {
        super(context);
    }

    public XNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager never takes a gesture away from its children while
        // paging is off.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
