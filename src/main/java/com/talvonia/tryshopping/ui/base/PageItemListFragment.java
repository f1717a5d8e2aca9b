/*
 * Adds page-by-page loading to ItemListFragment by tracking the next page index, whether another
 * page exists and whether a load is running. loadMoreTask is started from two places: the scroll
 * listener, when the user drags or flings to within three rows of the end, and a delayed check
 * after each adapter change, when every row already fits on screen. Subclasses call resetPageIndex
 * for the first request, updateHaveNextStatus with each page response, addData with the new items
 * and loadMoreTaskFinish when the request ends. Both triggers skip while isMoreLoading is true or
 * haveNext is false.
 */
package com.talvonia.tryshopping.ui.base;

import android.database.DataSetObserver;
import android.os.Handler;
import android.widget.AbsListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import com.talvonia.tryshopping.util.CollectionUtil;

import java.util.List;

import timber.log.Timber;

public abstract class PageItemListFragment<E, V extends AbsListView> extends ItemListFragment<E, V> {
    // 当前页面索引
    private int pageIndex;
    // 是否还有下一页
    private boolean haveNext;
    // 是否正在加载更多数据
    private boolean isMoreLoading;
    /**
     * Outside listener that receives every scroll callback before the paging check; set through
     * setOnScrollListener.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public abstract void loadMoreTask();

    // 当加载更多数据任务完成后需要调用该方法
    public void loadMoreTaskFinish() {
        isMoreLoading = false;
    }

    /**
     * Counts the page just received: after resetPageIndex returns 1 and the first response
     * arrives, pageIndex becomes 2, the page to ask for next. A last-page response sets haveNext
     * false, which stops both triggers. pageResponse must be non-null.
     */
    public final void updateHaveNextStatus(PageResponse pageResponse) {
        haveNext = !pageResponse.isLastPage();
        pageIndex++;
    }

    // 重置页码为1并返回
    public final int resetPageIndex() {
        pageIndex = 1;
        return pageIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended and setItems notifies the
     * adapter, which starts the check in configAdapter.
     */
    public void addData(List<E> items) {
        if (CollectionUtil.isNotEmpty(items)) {
            list.addAll(items);
            adapter.setItems(list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void configListView(V view) {
        super.configListView(view);
        // The list view holds only one scroll listener, so this one stands in for any outside
        // listener.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            int oldScrollState;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (PageItemListFragment.this.onScrollListener != null) {
                    PageItemListFragment.this.onScrollListener.onScrollStateChanged(absListView, i);
                }
                // The initial value 0 equals SCROLL_STATE_IDLE, so onScroll calls made during
                // layout, before any touch, never start a load.
                oldScrollState = i;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PageItemListFragment.this.onScrollListener != null) {
                    PageItemListFragment.this.onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (haveNext) {
                    if ((AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == oldScrollState
                            || AbsListView.OnScrollListener.SCROLL_STATE_FLING == oldScrollState)
                            && !isMoreLoading) {
                        // Rows left below the visible window. With 20 rows, 8 visible and the
                        // first at 10, bottom is 20 - 8 - 10 = 2, which is at most 3, so the next
                        // page is requested.
                        int bottom = totalItemCount - visibleItemCount - firstVisibleItem;
                        if (bottom <= 3) {
                            loadMoreTask();
                            isMoreLoading = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void configAdapter(SingleTypeAdapter<E> adapter) {
        adapter.registerDataSetObserver(new DataSetObserver() {
            Handler handler = new Handler();

            @Override
            public void onChanged() {
                // Dropping every pending callback before posting again means a burst of changes
                // gives one check, 200 ms after the last change.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> {
                    try {
                        // When every row fits on screen no scroll can happen, so the next page is
                        // requested here. This path also sets isMoreLoading.
                        if (haveNext && !isMoreLoading && listView.getCount() <= listView.getChildCount()) {
                            loadMoreTask();
                            isMoreLoading = true;
                        }
                    } catch (Exception e) {
                        // Errors from the check are only logged at debug level.
                        Timber.d(e, "");
                    }
                }, 200);
            }
        });
    }

    /**
     * Use this rather than calling setOnScrollListener on the list, which would replace the paging
     * listener.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    private int getFoodView() {
        return R.layout.init_item_list_common_foodview;
    }
}
