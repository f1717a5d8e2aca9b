/*
 * A ListView meant to sit inside a scrolling parent: it measures itself tall enough for all its
 * rows and, during a drag, toggles whether the parent may intercept touches so scrolling passes to
 * the parent at the list's ends.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class XFixSrcollViewListView extends ListView {
    /**
     * Raw screen Y of the last ACTION_DOWN; each move is compared against it, not against the
     * previous move.
     */
    float down = 0;
    float y;

    public XFixSrcollViewListView(Context context) {
        this(context, null);
    }

    public XFixSrcollViewListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFixSrcollViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an unspecified parent height this asks for Integer.MAX_VALUE >> 2, which fits in a
        // MeasureSpec's size bits; passed as AT_MOST, ListView then measures every row.
        int hightSize = measureHight(Integer.MAX_VALUE >> 2, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(hightSize, MeasureSpec.AT_MOST));
    }

    private int measureHight(int defaultHight, int measureSpec) {
        int specSize = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize1 = View.MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            specSize = specSize1;
        } else if (specMode == MeasureSpec.AT_MOST)
            specSize = Math.min(defaultHight, specSize1);
        else// 其他模式下使用默认高度
            specSize = defaultHight;

        return specSize;
    }

    public boolean isBottom() {
        // For example, first visible position 3 with 5 children out of 8 items counts as bottom.
        return getFirstVisiblePosition() + getChildCount() >= getCount();
    }

    public boolean isTop() {
        return getFirstVisiblePosition() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                down = ev.getRawY();
                // 按下时禁止父布局拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getRawY();
                if (isTop()) {
                    // y - down > 1 means the finger is more than one pixel below where it went
                    // down, i.e. a downward drag.
                    if (y - down > 1) {
                        // 在顶部向下滑动时,允许父布局拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Runs after the top check, so when all rows fit, both apply and this one decides:
                // a drag in either direction lets the parent in.
                if (isBottom()) {
                    if (y - down > 1 && !isTop()) {
                        // 在底部向下滑动时,禁止父布局拦截
                        getParent().requestDisallowInterceptTouchEvent(true);

                    } else {

                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // The intercept flags only steer the parent; the list still handles the event itself.
        return super.dispatchTouchEvent(ev);
    }
}
