/*
 * Smooth scroller that stops with the target item aligned to the start edge (top or left) of the
 * list, instead of the nearest edge.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class XRecyclerView_LinearSmoothToTopScroller extends LinearSmoothScroller {
    public XRecyclerView_LinearSmoothToTopScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
