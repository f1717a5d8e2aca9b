/*
 * Wires a data list and an item layout id into an XAdapter_XFlowView and attaches it to an
 * XFlowListView found in an Activity, found inside a view, or passed directly. Each constructor
 * stores its arguments and calls initXFlowStringTagsView. That method sets the check mode and
 * listener on the view before calling setAdapter, because setAdapter triggers the first rebuild,
 * which reads the mode for initial selection.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

public class XFlowViewHelper<T> {
    public XFlowListView xFlowView;
    public XAdapter_XFlowView adapter;

    public int R_layout_ItemView;
    public List<T> list;
    public Context context;
    public XListener_XFlowView myAdapterListener;
    /**
     * Passed to XFlowListView.setTagCheckedMode, so it should be one of the FLOW_TAG_CHECKED
     * values there.
     */
    public int typeMode;

    public XFlowViewHelper(Activity context, int xFlowStringTagsViewID, int item_xflowview_with_text, List<T> list, int typeMode, XListener_XFlowView myAdapterListener) {
        this.context = context;
        // If the id is not in the Activity's layout this is null and initXFlowStringTagsView
        // throws a NullPointerException.
        xFlowView = context.findViewById(xFlowStringTagsViewID);
        this.R_layout_ItemView = item_xflowview_with_text;
        this.list = list;
        this.myAdapterListener = myAdapterListener;
        this.typeMode = typeMode;
        initXFlowStringTagsView();
    }

    public XFlowViewHelper(View view, int xFlowStringTagsViewID, int item_xflowview_with_text, List<T> list, int typeMode, XListener_XFlowView myAdapterListener) {
        this.context = view.getContext();
        xFlowView = view.findViewById(xFlowStringTagsViewID);
        this.R_layout_ItemView = item_xflowview_with_text;
        this.list = list;
        this.myAdapterListener = myAdapterListener;
        this.typeMode = typeMode;
        initXFlowStringTagsView();
    }

    public XFlowViewHelper(Context context, XFlowListView xFlowStringTagsView, int item_xflowview_with_text, List<T> list, int typeMode, XListener_XFlowView myAdapterListener) {
        this.context = context;
        this.xFlowView = xFlowStringTagsView;
        this.R_layout_ItemView = item_xflowview_with_text;
        this.list = list;
        this.myAdapterListener = myAdapterListener;
        this.typeMode = typeMode;
        initXFlowStringTagsView();
    }


    private void initXFlowStringTagsView() {
        // The same listener is given to both the adapter and the view.
        adapter = new XAdapter_XFlowView<>(R_layout_ItemView, list, myAdapterListener);
        xFlowView.setTagCheckedMode(typeMode);
        xFlowView.setXListener_XFlowView(myAdapterListener);
        xFlowView.setAdapter(adapter);
    }


    /**
     * Delegates to the view, which unchecks all items without notifying the listener.
     */
    public void clearAllSelect() {
        xFlowView.clearAllSelect();
    }
}
