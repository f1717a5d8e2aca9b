/*
 * Feeds a RecyclerView from a list of XItemTypeGroupData, placing header views before the items
 * and footer views after them in one position space. Each item's view type is its
 * xItemLayoutIndex, which indexes itemTypeLayouts for inflation and keys the per-type child, tag
 * and EditText id maps. Header and footer types are keys counted from 100000 and 200000 in two
 * sparse arrays. onCreateViewHolder builds an X2ViewHolder_RecyclerView, and onBindViewHolder
 * hides items whose isShow is false or hands shown ones to the X2BaseListener with a header-free
 * position. The attach callbacks make headers and footers span a full row in grid and staggered
 * layouts.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.support.base.XItemTypeGroupData;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
/**
 * Adapter for the list widgets
 */
public class X2Adapter_RecyclerView extends RecyclerView.Adapter<X1BaseViewHolder> {
    /**
     * Item layout indexes must differ from these keys, because onCreateViewHolder checks the
     * header and footer arrays before inflating an item layout.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<View>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<View>();

    /**
     * Data position of the row whose EditText last gained focus, written by the holders; -1 until
     * that happens.
     */
    public int currentFocusEditTextItemPosition = -1;
    /**
     * Raw list whose elements are cast to XItemTypeGroupData wherever they are read.
     */
    public List list;
    public X2BaseListener myAdapterListener;
    private int[] itemTypeLayouts;
    /**
     * Each map is keyed by view type: ids of child views to listen to, ids to tag for free click,
     * and EditText ids.
     */
    private Map<Integer, int[]> childrenViews, noLimitClickTagViews, editTextViews;
    private boolean isEnableListItemDragToChangePosition;

    public X2Adapter_RecyclerView(List<? extends XItemTypeGroupData> list, int[] itemTypeLayouts, final Map<Integer, int[]> childrenViews, Map<Integer, int[]> noLimitClickTagViews, Map<Integer, int[]> editTextViews, boolean isEnableListItemDragToChangePosition, X2BaseListener myAdapterListener) {
        this.list = list;
        this.myAdapterListener = myAdapterListener;
        this.itemTypeLayouts = itemTypeLayouts;
        this.childrenViews = childrenViews;
        this.noLimitClickTagViews = noLimitClickTagViews;
        this.editTextViews = editTextViews;
        this.isEnableListItemDragToChangePosition = isEnableListItemDragToChangePosition;
    }

    /**
     * Leaves editTextViews null, so onCreateViewHolder passes no EditText ids and holders get no
     * focus handling.
     */
    public X2Adapter_RecyclerView(List<? extends XItemTypeGroupData> list, int[] itemTypeLayouts, final Map<Integer, int[]> childrenViews, Map<Integer, int[]> noLimitClickTagViews, boolean isEnableListItemDragToChangePosition, X2BaseListener myAdapterListener) {
        this.list = list;
        this.myAdapterListener = myAdapterListener;
        this.itemTypeLayouts = itemTypeLayouts;
        this.childrenViews = childrenViews;
        this.noLimitClickTagViews = noLimitClickTagViews;
        this.isEnableListItemDragToChangePosition = isEnableListItemDragToChangePosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Headers fill positions 0 to count-1 in insertion order, so keyAt(position) gives the
            // type, e.g. position 1 gives 100001.
            return mHeaderViews.keyAt(position);
        }

        if (isFooterViewPos(position)) {
            // Example: 2 headers, 5 items and 1 footer put the footer at position 7, index
            // 7-2-5=0, type 200000.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }

        // In that example position 3 reads list item 1 and returns its layout index.
        return ((XItemTypeGroupData) list.get(position - getHeadersCount())).xItemLayoutIndex;
    }

    @Override
    public X2ViewHolder_RecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows wrap the stored View directly, get full-width wrap-content
        // params, and register no listeners.
        if (mHeaderViews.get(viewType) != null) {
            View view = mHeaderViews.get(viewType);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            X2ViewHolder_RecyclerView holder = new X2ViewHolder_RecyclerView(view, true);
            return holder;
        } else if (mFootViews.get(viewType) != null) {
            View view = mFootViews.get(viewType);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            X2ViewHolder_RecyclerView holder = new X2ViewHolder_RecyclerView(view, true);
            return holder;
        }

        LayoutInflater inflate;
        View view;
        inflate = LayoutInflater.from(parent.getContext());
        // viewType is an index into itemTypeLayouts; a value outside the array throws here.
        view = inflate.inflate(itemTypeLayouts[viewType], parent, false);
        // Long click is turned off whenever list item dragging is enabled; the type's maps supply
        // the child and EditText ids, or null.
        X2ViewHolder_RecyclerView holder = new X2ViewHolder_RecyclerView(this, view, !isEnableListItemDragToChangePosition, childrenViews == null ? null : childrenViews.get(viewType), editTextViews == null ? null : editTextViews.get(viewType), myAdapterListener);
        // Tags are applied once, when the holder is created, not on each bind.
        setItemViewTagForNoLimitClick(holder, viewType);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers + 1 footer + 5 items gives 8 rows; a null list counts as no items.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onBindViewHolder(X1BaseViewHolder holder, int position) {
        try {
            if (isHeaderViewPos(position)) {
                // Headers and footers get no binding; their views are shown as they were added.
                return;
            }
            if (isFooterViewPos(position)) {
                return;
            }

            int itemPosition = position - getHeadersCount();
            // Hidden items still occupy a row; the holder is passed false through
            // setViewHolderVisibility and the listener is not called for them.
            if (((XItemTypeGroupData) list.get(position - getHeadersCount())).isShow) {
                holder.setViewHolderVisibility(true);
                // A null listener throws here and is caught below, leaving the row unbound.
                myAdapterListener.viewHolder(holder, itemPosition);
            } else {
                holder.setViewHolderVisibility(false);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        /** 处理网格布局不显示 头部和底部和占满宽度*/
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The previous lookup is kept so item rows keep its sizes, while header and footer
            // types take the full span count.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (mHeaderViews.get(viewType) != null || mFootViews.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    // With no previous lookup every item takes one span.
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(X1BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position is checked against the header and footer ranges to pick those rows.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            /** 处理瀑布流布局不显示 头部和底部和占满宽度*/
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered grid params have a full-span flag; params of other layout managers
            // are left alone.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp)
                        .setFullSpan(true);
            }
        }
    }

    /**
     * Sets the string tag XFreeClick on each child view listed for this view type; does nothing
     * when the map or its entry is null.
     */
    public void setItemViewTagForNoLimitClick(X2ViewHolder_RecyclerView holder, int viewType) {
        try {
            if (noLimitClickTagViews != null) {
                int[] noLimitClickTagViewIdArr = noLimitClickTagViews.get(viewType);
                if (noLimitClickTagViewIdArr != null) {
                    for (int noLimitClickTagViewId : noLimitClickTagViewIdArr) {
                        holder.getItemView(noLimitClickTagViewId).setTag("XFreeClick");
                    }
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Reports whether the row at an adapter position is a group item; headers and footers never
     * are.
     */
    public boolean getIsItemGroup(int itemPosition) {
        if (isHeaderViewPos(itemPosition)) {
            return false;
        }
        if (isFooterViewPos(itemPosition)) {
            return false;
        }

        return ((XItemTypeGroupData) list.get(itemPosition - getHeadersCount())).xIsGroupItem;
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        // Example: with 2 headers and 5 items, positions 7 and above are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        // Keys grow with the count, so the first header is 100000, the second 100001, and
        // positions follow insertion order.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public int getRealItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }
}
