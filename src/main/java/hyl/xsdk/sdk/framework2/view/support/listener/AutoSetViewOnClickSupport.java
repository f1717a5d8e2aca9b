/*
 * Attaches one shared click listener to views that are looked up by id in either an activity or a
 * fragment, whichever constructor was used. The activity and fragment click-listener base classes
 * each create one of these in their constructors and pass themselves as the listener.
 */
package hyl.xsdk.sdk.framework2.view.support.listener;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.controller.base.YSDKController;

public class AutoSetViewOnClickSupport extends YSDKController {
    private View.OnClickListener onClickListener;

    public AutoSetViewOnClickSupport(XActivity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    public AutoSetViewOnClickSupport(XFragment fragment, View.OnClickListener onClickListener) {
        this.fragment = fragment;
        this.onClickListener = onClickListener;
    }

    /**
     * Does nothing when the id array or the listener is null. Each id is resolved through the
     * activity when one is set, otherwise through the fragment. Ids that resolve to no view are
     * skipped.
     */
    public void autoSetYViewOnClickListener(int[] viewIds) {//YActivityViewOnClickListener / YFragmentViewOnClickListener
        if (null != viewIds && null != onClickListener) {
            for (int id : viewIds) {
                View view = null;
                if (null != activity) {
                    view = activity.getItemView(id);
                } else if (null != fragment) {
                    view = fragment.getItemView(id);
                }
                if (view != null) {
                    // Scrolling containers (list and grid views, RecyclerView, ScrollView) are
                    // left untouched so that a click listener does not fight their scrolling.
                    // Every other view gets the listener, which replaces any listener it already
                    // had.
                    if (view instanceof AbsListView
                            || view instanceof RecyclerView
                            || view instanceof ScrollView) {
                        // 针对listView/gridView等容易滑动冲突的view，不设置自动设置点击事件
                    } else {
                        view.setOnClickListener(onClickListener);
                    }
                }
            }
        }
    }

    @Override
    public void xReleaseReference() {
    }
}
