/*
 * RecyclerView variant of the same setup: setView binds views, stores the update support, click
 * listener and data service from abstract getters, and calls initYView. Refresh requests through
 * update are forwarded to the data service. The adapter is supplied by getYRecyclerViewAdapter
 * and, when it is a YFragmentRecyclerViewAdapter, is released with the other helpers in
 * xReleaseReference.
 */
package hyl.xsdk.sdk.framework2.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.view.fragment.XFragment_RecyclerView;
import hyl.xsdk.sdk.framework2.controller.service.YFragmentDataService;
import hyl.xsdk.sdk.framework2.view.support.adapter.YFragmentRecyclerViewAdapter;
import hyl.xsdk.sdk.framework2.view.support.listener.YFragmentViewOnClickListener;
import hyl.xsdk.sdk.framework2.view.support.update.YFragmentUIViewUpdateSupport;

public abstract class YFragmentWithRecyclerView<T> extends XFragment_RecyclerView<T> {
    public YFragmentUIViewUpdateSupport viewUpdateSupport;
    public YFragmentViewOnClickListener viewOnClickListener;
    public YFragmentDataService dataService;

    @Override
    public void setViewOnClickListener(View... views) {
        if (views == null || viewOnClickListener == null) {
            super.setViewOnClickListener(views);
        } else {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(viewOnClickListener);
                }
            }
        }
    }

    public abstract View[] initInsertViews();

    public abstract YFragmentUIViewUpdateSupport getUIViewUpdateSupport();

    public abstract YFragmentViewOnClickListener getViewOnClickListener();

    public abstract YFragmentDataService getDataService();

    public abstract YFragmentRecyclerViewAdapter getYRecyclerViewAdapter();

    public abstract void initYView(View baseView);

    @Override
    public void setView(View baseView) {
        insertViews = initInsertViews();
        // The no-argument call passes an empty array rather than null, so both outcomes of
        // initInsertViews reach the binding utility as a real array.
        if (insertViews == null || insertViews.length == 0) {
            autoBindView();
        } else {
            autoBindView(insertViews);
        }
        //设置界面更新支持者
        viewUpdateSupport = getUIViewUpdateSupport();
        //设置监听
        viewOnClickListener = getViewOnClickListener();
        if (viewOnClickListener != null) {
            xTitleBar.setOnClickListener(viewOnClickListener);
        }
        dataService = getDataService();
        initYView(baseView);
    }

    private void autoBindView(View... insertViews) {
        XBindViewUtils.autoBindView(this, null, this, insertViews);
    }

    @Override
    public void update() {
        if (dataService != null) {
            dataService.update();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    //未提供参数
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    //未提供参数
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return getYRecyclerViewAdapter();
    }

    @Override
    public void xReleaseReference() {
        super.xReleaseReference();
        if (dataService != null) {
            dataService.xReleaseReference();
        }
        if (viewOnClickListener != null) {
            viewOnClickListener.xReleaseReference();
        }
        if (adapter != null && adapter instanceof YFragmentRecyclerViewAdapter) {
            ((YFragmentRecyclerViewAdapter) adapter).xReleaseReference();
        }
        if (viewUpdateSupport != null) {
            viewUpdateSupport.xReleaseReference();
        }
    }
}
