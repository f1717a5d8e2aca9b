/*
 * Feeds a list into a RecyclerView and can place any number of header and footer views around the
 * data rows. Adapter positions run headers first, then data, then footers. isHeaderViewPos and
 * isFooterViewPos sort a position into one of these ranges, and getItemViewType turns it into a
 * view type. onCreateViewHolder wraps a stored view for a header or footer type and inflates
 * R_layout for any other type. onBindViewHolder hands only data rows to the listener, with the
 * header count subtracted. The two attach hooks make headers and footers span the full width in
 * grid and staggered layouts.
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

import java.util.List;

/**
 * 使用的时候考虑的列表的项大小是否一致，如果是，推荐用绝对单位（dp,sp,px）
 */
public class X1Adapter_RecyclerView_addHeaderFooter<T> extends
        RecyclerView.Adapter<X1BaseViewHolder> {

    /**
     * Header keys start at 100000 and footer keys at 200000, so the header added n-th (counting
     * from 0) has type 100000 + n. These keys are how onCreateViewHolder tells headers and footers
     * from data rows.
     */
    public static final int BASE_ITEM_TYPE_HEADER = 100000;
    public static final int BASE_ITEM_TYPE_FOOTER = 200000;

    /**
     * Keyed by view type. SparseArrayCompat keeps its keys sorted, and keys only grow with each
     * add, so keyAt(i) returns the i-th header or footer that was added.
     */
    public SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    public int currentFocusEditTextItemPosition = -1;

    public List list;

    public int R_layout;
    public int[] childrenView;
    public X1BaseListener myAdapterListener;

    //这些view设置了，点击之后就无视时间限制点击了。
    public int[] noLimitClickTagView;

    //reSetItemViewWidth>=0就重新设置ITEM的宽度，纯代码方式写ITEM宽
    public int reSetItemViewWidth;
    /**
     * Like the width, -1 (set by every shorter constructor) leaves the inflated layout's height as
     * it is. Values go straight into LayoutParams, so they are in pixels.
     */
    public int reSetItemViewHeight;

    /**
     * EditText类型的子view id
     */
    public int[] edittextViews;

    public X1Adapter_RecyclerView_addHeaderFooter(List<?> listView,
                                                  int R_layout, int[] childrenView,
                                                  X1BaseListener myAdapterListener) {
        // Chains to the five-argument form with no no-limit views, and that form chains to the
        // full form with -1, -1, so item sizes come from the layout. edittextViews stays null
        // here.
        this(listView, R_layout, childrenView, null,
                myAdapterListener);
    }

    public X1Adapter_RecyclerView_addHeaderFooter(List<?> listView,
                                                  int R_layout, int[] childrenView,
                                                  int[] noLimitClickTagView,
                                                  X1BaseListener myAdapterListener) {
        this(listView, R_layout, childrenView, noLimitClickTagView,
                -1, -1, myAdapterListener);

    }

    public X1Adapter_RecyclerView_addHeaderFooter(List<?> listView,
                                                  int R_layout,
                                                  int[] childrenView, int[] noLimitClickTagView,
                                                  int[] edittextViews,
                                                  X1BaseListener myAdapterListener) {
        // The chained constructor takes no EditText ids, so they are stored after it returns.
        this(listView, R_layout, childrenView, noLimitClickTagView,
                -1, -1, myAdapterListener);
        this.edittextViews = edittextViews;
    }


    public X1Adapter_RecyclerView_addHeaderFooter(List<?> listView,
                                                  int R_layout, int[] childrenView,
                                                  int[] noLimitClickTagView,
                                                  int reSetItemViewWidth, int reSetItemViewHeight,
                                                  X1BaseListener myAdapterListener) {
        this.list = listView;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.noLimitClickTagView = noLimitClickTagView;
        this.myAdapterListener = myAdapterListener;
        this.reSetItemViewWidth = reSetItemViewWidth;
        this.reSetItemViewHeight = reSetItemViewHeight;

    }


    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 data items and 1 footer give 8 positions: 0-1 are headers, 2-6
        // are data and 7 is the footer.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onBindViewHolder(X1BaseViewHolder viewHolder, int position) {

        try {
            // Only data rows reach the listener. Header and footer views are shown exactly as they
            // were passed to addHeaderView or addFootView.
            if (isHeaderViewPos(position)) {
                return;
            }

            if (isFooterViewPos(position)) {
                return;
            }

            // Turns the adapter position into a data index: with 2 headers, position 3 is list
            // item 1. An exception from the listener goes to L.sdk instead of reaching
            // RecyclerView.
            myAdapterListener.viewHolder(viewHolder, position - getHeadersCount());
        } catch (Exception e) {
            L.sdk(e);
        }


    }

    @Override
    public X1ViewHolder_RecyclerView_ListView onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is whatever getItemViewType returned. A header or footer key selects its stored
        // view, and any other value means a data row.
        if (mHeaderViews.get(viewType) != null) {
            X1ViewHolder_RecyclerView_ListView viewHolder = new X1ViewHolder_RecyclerView_ListView(mHeaderViews.get(viewType), true);
            return viewHolder;
        } else if (mFootViews.get(viewType) != null) {
            X1ViewHolder_RecyclerView_ListView viewHolder = new X1ViewHolder_RecyclerView_ListView(mFootViews.get(viewType), true);
            return viewHolder;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A negative value keeps the size from the layout. MATCH_PARENT is -1 and WRAP_CONTENT is
        // -2, so neither can be forced through these fields; only sizes of zero or more pixels are
        // applied.
        if (reSetItemViewWidth >= 0) {
            params.width = reSetItemViewWidth;
        }

        if (reSetItemViewHeight >= 0) {
            params.height = reSetItemViewHeight;
        }

        v.setLayoutParams(params);

        // Item holders get the adapter itself plus the click ids, the EditText ids and the
        // listener. The header and footer holders above get none of these.
        X1ViewHolder_RecyclerView_ListView viewHolder = new X1ViewHolder_RecyclerView_ListView(this, v, true, childrenView, edittextViews, myAdapterListener);
        // Tagging is done once at creation, because a holder keeps the same child views for its
        // whole life, while binding runs again on every reuse.
        setItemViewTagForNoLimitClick(viewHolder);

        return viewHolder;
    }


    public void setItemViewTagForNoLimitClick(X1ViewHolder_RecyclerView_ListView viewHolder) {

        try {
            if (noLimitClickTagView != null) {
                for (int i = 0; i <= noLimitClickTagView.length - 1; i++) {
                    // If a listed id is missing, this line throws, and the single catch around the
                    // loop logs it, so the ids after it in the array are not tagged.
                    viewHolder.getItemView(noLimitClickTagView[i]).setTag("XFreeClick");
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }

    }


    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header keys were added in ascending order, so position 1 returns 100001.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            // Subtracting the header and data counts gives the footer's own index. With 2 headers,
            // 5 items and 1 footer, position 7 becomes index 0, which is type 200000.
            return mFootViews.keyAt(position - getHeadersCount()
                    - getRealItemCount());
        }
        // A data row uses its data index as its view type, so position 4 with 2 headers is type 2,
        // and each data position gets a type of its own.
        return position - getHeadersCount();
    }


    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        // Any position at or beyond headers plus data is a footer. With no headers and an empty
        // list, position 0 is the first footer.
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        // Headers are only ever added, so size() + 100000 is an unused key that sorts after every
        // existing one. Footers use the same scheme below.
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
        return list == null ? 0 : list.size();
    }

    //=================解决瀑布流中出现的问题=========================================================
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //如果是GridLayout，则添加脚布局头布局对其情况
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The current lookup is read before it is replaced, so the wrapper below can pass data
            // rows on to it.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    //如果是header或者foot,则占据一行
                    if (mHeaderViews.get(viewType) != null) {
                        // A header or footer takes the full span count, which is one whole row:
                        // with 3 columns it returns 3.
                        return gridManager.getSpanCount();
                    } else if (mFootViews.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    }


                    //如果不是脚布局尾巴布局，调用原来的对其规则
                    if (spanSizeLookup != null) {
                        // A data row keeps the span the previous lookup gave it, or 1 column if
                        // there was no lookup.
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });

            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(X1BaseViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        int position = viewHolder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            //当布局是瀑布流布局的时候才进行全屏显示
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            // Only a staggered grid gives its children StaggeredGridLayoutManager.LayoutParams,
            // and setFullSpan(true) makes the header or footer cross every column. Linear and grid
            // layouts skip this step; grids are handled by the span lookup above.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
    //=============================================解决瀑布流中出现的问题=====================================================
}
