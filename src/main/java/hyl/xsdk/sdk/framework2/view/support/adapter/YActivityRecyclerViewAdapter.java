/*
 * Recycler adapter base tied to an activity: its constructor fills the inherited list, item
 * layout, clickable child ids and listener from the activity's listData and four abstract getters.
 * xReleaseReference does nothing here, so subclasses override it to drop references.
 */
package hyl.xsdk.sdk.framework2.view.support.adapter;

import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;

public abstract class YActivityRecyclerViewAdapter<A extends XActivity>
        extends X1Adapter_RecyclerView_addHeaderFooter
        implements XIRelease {
    public A activity;

    public abstract int[] getOnClickListenerChildrenViewIds();

    public abstract int[] getNoLimitClickChildrenViewIds();

    public abstract X1BaseListener getAdapterListener();

    public abstract int getListViewItemLayout();

    /**
     * The abstract getters run inside this constructor, before subclass field initializers, so
     * implementations must not read their own fields; list shares the activity's listData object.
     */
    public YActivityRecyclerViewAdapter(A activity) {
        super(null, 0, null, null);
        this.activity = activity;
        list = activity.listData;
        R_layout = getListViewItemLayout();
        childrenView = getOnClickListenerChildrenViewIds();
        noLimitClickTagView = getNoLimitClickChildrenViewIds();
        myAdapterListener = getAdapterListener();
    }

    @Override
    public void xReleaseReference() {

    }
}
