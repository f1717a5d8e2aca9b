/*
 * Feeds a ListView or GridView from a list using one row layout, and reuses row views through the
 * holder stored in each view's tag. getView inflates the layout and builds an
 * XViewHolder_RecyclerView_ListView only when no view is given for reuse. On every call it then
 * updates the holder's position, sets the XFreeClick tags again and hands holder and position to
 * the listener for binding.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.List;

@SuppressWarnings("unchecked")
/**
 * Adapter for the list widgets
 */
public class XAdapter_ListView extends BaseAdapter {
    public List<?> list;
    public XAdapterListener_RecyclerView_ListView myAdapterListener;
    public int R_layout;
    public int[] childrenView, noLimitClickTagView;

    public XAdapter_ListView(int layoutId, List<?> list, final int[] childrenView, final XAdapterListener_RecyclerView_ListView myAdapterListener) {
        this.list = list;
        this.R_layout = layoutId;
        this.childrenView = childrenView;
        this.myAdapterListener = myAdapterListener;
    }

    public XAdapter_ListView(int layoutId, List<?> list, final int[] childrenView, int[] noLimitClickTagView, final XAdapterListener_RecyclerView_ListView myAdapterListener) {
        this.list = list;
        this.R_layout = layoutId;
        this.childrenView = childrenView;
        this.noLimitClickTagView = noLimitClickTagView;
        this.myAdapterListener = myAdapterListener;
    }

    /**
     * Returns true for every position; subclasses can override it.
     */
    public boolean getSwipEnableByPosition(int myPosition) {
        return true;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position_listview, View itemView, ViewGroup parent) {
        XViewHolder_RecyclerView_ListView hold;

        try {
            if (itemView == null) {
                LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                itemView = inflate.inflate(R_layout, parent, false);
                hold = new XViewHolder_RecyclerView_ListView(itemView, childrenView, myAdapterListener);
                itemView.setTag(hold);
            } else {
                // A reused view must carry the holder set when it was created; otherwise the cast
                // throws and the view is returned unbound.
                hold = (XViewHolder_RecyclerView_ListView) itemView.getTag();
            }
            // Set on every call, because a reused holder still holds the position of the row it
            // showed last.
            hold.position_listview = position_listview;
            setItemViewTagForNoLimitClick(hold);
            // A null listener throws here and is caught below, returning the view unbound.
            myAdapterListener.viewHolder(hold, position_listview);
        } catch (Exception e) {
            L.sdk(e);
        }
        return itemView;
    }

    public void setItemViewTagForNoLimitClick(XViewHolder_RecyclerView_ListView hold) {
        if (noLimitClickTagView != null) {
            // Runs on every getView, so reused views are tagged again each time.
            for (int i = 0; i <= noLimitClickTagView.length - 1; i++) {
                hold.getItemView(noLimitClickTagView[i]).setTag("XFreeClick");
            }
        }
    }
}
