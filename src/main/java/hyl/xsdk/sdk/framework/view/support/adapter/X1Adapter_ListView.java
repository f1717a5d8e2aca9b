/*
 * Feeds a list into a ListView. R_layout is inflated only for a new row, and the view holder is
 * stored in that row's tag, so a recycled row skips both inflation and holder setup. On each
 * getView call the holder receives its current position, the no-limit views are tagged again, and
 * listener.viewHolder fills the row. The click ids, EditText ids and the same listener are handed
 * to the holder when it is created.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.List;

public class X1Adapter_ListView<T> extends BaseAdapter {

    /**
     * This list is read on every count and item call, so changes show up after
     * notifyDataSetChanged. A null list gives zero rows.
     */
    public List<?> list;
    public int R_layout;
    public int[] childrenView;
    //这些view设置了，点击就无视时间限制点击了。
    public int[] noLimitClickTagView;
    //EditText类型的子view id
    public int[] editTextView;
    public X1BaseListener listener;

    /**
     * @param R_layout     资源
     * @param listView     集合
     * @param childrenView 项点击局部
     * @param listener     事件
     */
    public X1Adapter_ListView(int R_layout, List<?> listView, int[] childrenView, X1BaseListener listener) {
        this.list = listView;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.listener = listener;
    }

    /**
     * 无时间限制点击
     */
    public X1Adapter_ListView(int R_layout, List<?> listView, int[] childrenView, int[] noLimitClickTagView, X1BaseListener listener) {
        this.list = listView;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.noLimitClickTagView = noLimitClickTagView;
        this.listener = listener;
    }

    public X1Adapter_ListView(int R_layout, List<?> listView, int[] childrenView, int[] noLimitClickTagView, int[] editTextView, X1BaseListener listener) {
        this.list = listView;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.noLimitClickTagView = noLimitClickTagView;
        this.editTextView = editTextView;
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            X1ViewHolder_RecyclerView_ListView viewHolder = null;
            if (convertView == null) {
                // Inflating with the parent but attachToRoot false gives the row layout params
                // from the parent without adding it. The ListView adds the row itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
                viewHolder = new X1ViewHolder_RecyclerView_ListView(convertView, true, childrenView, editTextView, listener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (X1ViewHolder_RecyclerView_ListView) convertView.getTag();
            }

            // A recycled holder still carries the position it showed last time, so the position is
            // overwritten on every call before the listener runs.
            viewHolder.itemPosition = position;
            setItemViewTagForNoLimitClick(viewHolder);
            listener.viewHolder(viewHolder, position);

        } catch (Exception e) {
            // Exceptions from inflation, from the tag cast or from the listener go to L.sdk
            // instead of reaching the ListView.
            L.sdk(e);
        }

        return convertView;
    }


    /**
     * Returns true for every position. A subclass can override it to decide per row.
     */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

    public void setItemViewTagForNoLimitClick(X1BaseViewHolder viewHolder) {
        if (noLimitClickTagView != null) {
            for (int i = 0; i <= noLimitClickTagView.length - 1; i++) {
                // Each listed view gets the string tag "XFreeClick", which replaces any tag it
                // had. If a listed id is missing from the row, getItemView returns null and this
                // line throws, which getView's catch then logs.
                viewHolder.getItemView(noLimitClickTagView[i]).setTag("XFreeClick");
            }
        }
    }
}
