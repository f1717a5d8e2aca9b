/*
 * Activity base that assembles a screen from parts supplied by subclass hooks: a data service, a
 * UI update support, a click listener and extra views to bind. initView binds views, fills in the
 * parts, runs the initYView hook and then asks the data service for a first update. Back presses,
 * click wiring and reference release are then sent to these parts whenever they exist.
 */
package hyl.xsdk.sdk.framework2.view.activity;

import android.view.View;

import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework2.controller.dao.YActivityDaoImp;
import hyl.xsdk.sdk.framework2.controller.service.YActivityDataService;
import hyl.xsdk.sdk.framework2.view.support.listener.YActivityViewOnClickListener;
import hyl.xsdk.sdk.framework2.view.support.update.YActivityUIViewUpdateSupport;

abstract public class YActivity<T> extends XActivity<T> {

    public YActivityUIViewUpdateSupport viewUpdateSupport;
    public YActivityViewOnClickListener viewOnClickListener;
    public YActivityDataService dataService;
    public YActivityDaoImp dao;

    @Override
    public void initView() {
        // The subclass supplies insertViews before binding, so it must not rely on bound fields
        // inside initInsertViews.
        insertViews = initInsertViews();
        if (insertViews != null && insertViews.length != 0)
            autoBindView(insertViews);
        else
            autoBindView();

        // A null from the hook is replaced by a default support built on this activity, so
        // viewUpdateSupport is never null after initView.
        if ((viewUpdateSupport = getUIViewUpdateSupport()) == null)
            viewUpdateSupport = new YActivityUIViewUpdateSupport(this);

        // Only a non-null listener is attached to the title bar; with null the title bar keeps
        // whatever listener it had.
        if ((viewOnClickListener = getViewOnClickListener()) != null)
            xTitleBar.setOnClickListener(viewOnClickListener);

        // Assigned before initYView so the subclass hook can already use dataService.
        dataService = getDataService();

        initYView();

        // The first load runs only after initYView, with an empty code array, so update sees zero
        // request codes.
        if (dataService != null)
            dataService.update(new int[]{});
    }

    private void autoBindView(View... views) {
        XBindViewUtils.autoBindView(this, this, null, views);
    }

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
        // or no listener was supplied, the parent's handling is used instead.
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
    public void xReleaseReference() {
        super.xReleaseReference();
        // Each part is checked for null because its hook may have returned null.
        if (dataService != null) dataService.xReleaseReference();
        if (viewOnClickListener != null) viewOnClickListener.xReleaseReference();
        if (viewUpdateSupport != null) viewUpdateSupport.xReleaseReference();
    }

    @Override
    public void onBackPressed() {
        // With a listener present it owns back handling entirely, and the default back behaviour
        // runs only if the listener calls it.
        if (viewOnClickListener != null)
            viewOnClickListener.onBackPressed();
        else
            super.onBackPressed();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array rather than null.
        return new int[0];
    }
}
