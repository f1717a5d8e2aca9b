/*
 * Recycler adapter base tied to a fragment: its constructor fills the inherited list, item layout,
 * clickable child ids and listener from the fragment's listData and four abstract getters.
 * xReleaseReference does nothing here, so subclasses override it to drop references.
 */
package hyl.xsdk.sdk.framework2.view.support.adapter;

import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;

public abstract class YFragmentRecyclerViewAdapter<F extends XFragment>
        extends X1Adapter_RecyclerView_addHeaderFooter
        implements XIRelease {
    public F fragment;

    public abstract int[] getOnClickListenerChildrenViewIds();

    public abstract int[] getNoLimitClickChildrenViewIds();

    public abstract X1BaseListener getAdapterListener();

    public abstract int getListViewItemLayout();

    /**
     * The abstract getters run inside this constructor, before subclass field initializers, so
     * implementations must not read their own fields; list shares the fragment's listData object.
     */
    public YFragmentRecyclerViewAdapter(F fragment) {
        super(null, 0, null, null);
        this.fragment = fragment;
        list = fragment.listData;
        R_layout = getListViewItemLayout();
        childrenView = getOnClickListenerChildrenViewIds();
        noLimitClickTagView = getNoLimitClickChildrenViewIds();
        myAdapterListener = getAdapterListener();
    }

    @Override
    public void xReleaseReference() {

    }
}
