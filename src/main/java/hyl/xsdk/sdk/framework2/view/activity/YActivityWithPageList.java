/*
 * Paged-list activity base that takes its parts from subclass hooks: a data service, a UI update
 * support, a click listener, a list adapter and extra views to bind. initializeView binds views
 * and fills in the parts but starts no load itself; loading is driven by the parent's updateOfPage
 * calls, each forwarded to the data service with the page number as its only request code. Back
 * presses, click wiring and release go to the parts when present, and release also reaches the
 * list adapter.
 */
package hyl.xsdk.sdk.framework2.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity_PageList;
import hyl.xsdk.sdk.framework2.controller.service.YActivityDataService;
import hyl.xsdk.sdk.framework2.view.support.adapter.YActivityRecyclerViewAdapter;
import hyl.xsdk.sdk.framework2.view.support.listener.YActivityViewOnClickListener;
import hyl.xsdk.sdk.framework2.view.support.update.YActivityUIViewUpdateSupport;

abstract public class YActivityWithPageList<T> extends XActivity_PageList<T> {

    @Override
    public void initializeView() {
        // The subclass supplies insertViews before binding, so it must not rely on bound fields
        // inside initInsertViews.
        insertViews = initInsertViews();
        if (insertViews != null && insertViews.length != 0)
            autoBindView(insertViews);
        else
            autoBindView();

        // A null from the hook is replaced by a default support built on this activity, so
        // viewUpdateSupport is never null after initializeView.
        if ((viewUpdateSupport = getUIViewUpdateSupport()) == null)
            viewUpdateSupport = new YActivityUIViewUpdateSupport(this);

        // Only a non-null listener is attached to the title bar.
        if ((viewOnClickListener = getViewOnClickListener()) != null)
            xTitleBar.setOnClickListener(viewOnClickListener);

        // Assigned before initYView so the subclass hook can already use dataService.
        dataService = getDataService();
        initYView();
    }

    private void autoBindView(View... views) {
        XBindViewUtils.autoBindView(this, this, null, views);
    }

    /**
     * 页码前进
     */
    @Override
    public void updateOfPage(int page) {
        // The page goes in as the only request code, so page 3 reaches update as the array {3};
        // without a data service the page request is dropped.
        if (dataService != null) dataService.update(page);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter comes from the subclass hook, typed as YActivityRecyclerViewAdapter so
        // xReleaseReference can release it later.
        return getYRecyclerViewAdapter();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour is given here.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // A divider height of zero.
        return 0;
    }

    /**
     * 提供列表使用的 YActivityRecyclerViewAdapter
     */
    abstract public YActivityRecyclerViewAdapter getYRecyclerViewAdapter();

    /**
     * 初始化 Service
     */
    abstract public YActivityDataService getDataService();

    /**
     * 初始化 UI 视图更新支持
     */
    abstract public YActivityUIViewUpdateSupport getUIViewUpdateSupport();

    /**
     * 初始化 OnClickListener 监听器
     */
    abstract public YActivityViewOnClickListener getViewOnClickListener();

    /**
     * 自定义的 initView
     */
    abstract public void initYView();

    /**
     * 初始化插入的 Views
     */
    abstract public View[] initInsertViews();

    @Override
    public void setViewOnClickListener(View... views) {
        // Each non-null view gets the shared listener; null entries are skipped. If views is null
        // or no listener was supplied, the parent's handling is used.
        if (views != null && viewOnClickListener != null) {
            for (View view : views) {
                if (view != null)
                    view.setOnClickListener(viewOnClickListener);
            }
        } else {
            super.setViewOnClickListener(views);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array rather than null.
        return new int[0];
    }

    @Override
    public void xReleaseReference() {
        super.xReleaseReference();
        if (dataService != null) dataService.xReleaseReference();
        if (viewOnClickListener != null) viewOnClickListener.xReleaseReference();
        // Only an adapter of the Y type has xReleaseReference, so any other adapter is left alone.
        if (adapter != null && adapter instanceof YActivityRecyclerViewAdapter)
            ((YActivityRecyclerViewAdapter) adapter).xReleaseReference();
        if (viewUpdateSupport != null) viewUpdateSupport.xReleaseReference();
    }

    @Override
    public void onBackPressed() {
        // With a listener present it owns back handling, and the default back behaviour runs only
        // if the listener calls it.
        if (viewOnClickListener != null)
            viewOnClickListener.onBackPressed();
        else
            super.onBackPressed();
    }

    /**
     * Set during initializeView; the default rule there keeps this non-null afterwards.
     */
    public YActivityUIViewUpdateSupport viewUpdateSupport;
    public YActivityViewOnClickListener viewOnClickListener;
    /**
     * May stay null if getDataService returns null, which is why every use checks it.
     */
    public YActivityDataService dataService;
}
