/*
 * Adds a second setup layer on a base fragment: initView binds views, then takes an update
 * support, a click listener and a data service from abstract getters, hands control to initYView,
 * and finally asks the data service to update. The three helpers sit in public fields that
 * setViewOnClickListener and xReleaseReference read, so they only hold values once initView has
 * run.
 */
package hyl.xsdk.sdk.framework2.view.fragment;

import android.view.View;

import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.controller.service.YFragmentDataService;
import hyl.xsdk.sdk.framework2.view.support.listener.YFragmentViewOnClickListener;
import hyl.xsdk.sdk.framework2.view.support.update.YFragmentUIViewUpdateSupport;

public abstract class YFragment<T> extends XFragment<T> {
    public YFragmentUIViewUpdateSupport viewUpdateSupport;
    public YFragmentViewOnClickListener viewOnClickListener;
    public YFragmentDataService dataService;

    /**
     * The superclass handles the call when given a null array or before a listener has been
     * supplied; otherwise the shared listener is attached to each view and null entries are
     * skipped.
     */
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

    public abstract void initYView(View baseView);

    @Override
    public void initView(View baseView) {
        insertViews = initInsertViews();
        // Both branches reach the same private method, but the no-argument call passes an empty
        // varargs array, so a null from initInsertViews is never handed to the binding utility.
        if (insertViews == null || insertViews.length == 0) {
            autoBindView();
        } else {
            autoBindView(insertViews);
        }
        //设置界面更新支持者
        viewUpdateSupport = getUIViewUpdateSupport();
        // A null from the getter is replaced by a default support built on this fragment, so
        // viewUpdateSupport is non-null after initView.
        if (viewUpdateSupport == null) {
            viewUpdateSupport = new YFragmentUIViewUpdateSupport(this);
        }
        //设置监听
        viewOnClickListener = getViewOnClickListener();
        if (viewOnClickListener != null) {
            xTitleBar.setOnClickListener(viewOnClickListener);
        }
        dataService = getDataService();
        initYView(baseView);
        //刷新
        if (dataService != null) {
            dataService.update();
        }
    }

    private void autoBindView(View... insertViews) {
        XBindViewUtils.autoBindView(this, null, this, insertViews);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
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
        if (viewUpdateSupport != null) {
            viewUpdateSupport.xReleaseReference();
        }
    }
}
