/*
 * Adapts a list to a RecyclerView that uses one item layout: onCreateViewHolder inflates R_layout
 * into a holder that gets the child view ids and the listener, and onBindViewHolder passes each
 * holder and position to the listener, which fills the views itself. Only the list's size is read
 * here, to give the item count. When a holder is created, each view whose id is in
 * noLimitClickTagView gets the tag string XFreeClick.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.List;

public class XAdapter_RecyclerView<T> extends RecyclerView.Adapter<XViewHolder_RecyclerView_ListView> {

    /**
     * Raw List, so any element type fits; a null list counts as empty.
     */
    public List list;
    public int R_layout;
    public XAdapterListener_RecyclerView_ListView myAdapterListener;
    public int[] childrenView;
    public int[] noLimitClickTagView;

    public XAdapter_RecyclerView(List<?> list, int R_layout,
                                 int[] childrenView,
                                 XAdapterListener_RecyclerView_ListView myAdapterListener) {
        this.list = list;
        this.R_layout = R_layout;
        this.myAdapterListener = myAdapterListener;
        this.childrenView = childrenView;
    }

    public XAdapter_RecyclerView(List<?> list, int R_layout, int[] childrenView,
                                 int[] noLimitClickTagView,
                                 XAdapterListener_RecyclerView_ListView myAdapterListener) {
        this.list = list;
        this.R_layout = R_layout;
        this.myAdapterListener = myAdapterListener;
        this.noLimitClickTagView = noLimitClickTagView;
        this.childrenView = childrenView;
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
        // Any exception the listener throws while binding is caught and passed to L.sdk, so it
        // never reaches the RecyclerView.
        try {
            myAdapterListener.viewHolder(holder, position);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public XViewHolder_RecyclerView_ListView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
        XViewHolder_RecyclerView_ListView xViewHolder_RecyclerView_listView = new XViewHolder_RecyclerView_ListView(v, childrenView, myAdapterListener);
        setItemViewTagForNoLimitClick(xViewHolder_RecyclerView_listView);
        return xViewHolder_RecyclerView_listView;
    }

    private void setItemViewTagForNoLimitClick(XViewHolder_RecyclerView_ListView xViewHolder_RecyclerView_listView) {
        try {
            // Null means nothing is tagged; the first exception ends the loop, so ids after it
            // stay untagged.
            if (noLimitClickTagView != null) {
                for (int i = 0; i <= noLimitClickTagView.length - 1; i++) {
                    xViewHolder_RecyclerView_listView.getItemView(noLimitClickTagView[i]).setTag("XFreeClick");
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


}
