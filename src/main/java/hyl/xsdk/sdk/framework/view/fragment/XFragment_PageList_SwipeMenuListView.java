/*
 * Adds page-by-page loading to the swipe-menu list fragment, triggered both by pull-to-refresh and
 * by scrolling to the end. onScroll() stores how far the view reaches, onScrollStateChanged()
 * compares it with the adapter count when scrolling stops, and a match calls update(), which loads
 * the next page while PageIndex is below PageCount. The subclass answers through setXListData(),
 * which stores the returned page numbers and replaces the data for page 0 or 1 or appends it
 * otherwise. isBottomListIsShow limits the end-of-data toast to once per stretch of scrolling.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.List;

/**
 * 翻页的Fragment_SwipeMenuListView
 */

public abstract class XFragment_PageList_SwipeMenuListView<T> extends XFragment_SwipeMenuListView<T> {

    /**
     * listview最后一格item的id
     */
    public int lastVisibleItem;
    /**
     * 底部不展示没有找到更多的信息
     */
    public boolean isBottomListIsShow = true;
    /**
     * 每一页从开始请求第一页重新下载，需要从0开始，且不要修改
     */
    public int PageIndex = 0;
    /**
     * 一览多少页
     */
    public int PageCount = 1;

    /**
     * Overrides the parent's setView() to add the refresh and scroll listeners, then gives the
     * subclass initializeView().
     */
    @Override
    public void setView(View viewContent) {
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                restartToGetFristPage();
            }
        });
        // This replaces any scroll listener already on the list, so a subclass should wrap this
        // one rather than set its own.
        swipeMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 滚动状态改变时调用
             * @param view
             * @param scrollState
             * 有三种状态，分别是OnScrollListener.SCROLL_STATE_IDLE表示当前屏幕停止滚动，OnScrollListener.SCROLL_STATE_TOUCH_SCROLL表示当前屏幕在滚动，且用户仍然在触碰屏幕。OnScrollListener.SCROLL_STATE_FLING表示屏幕已经是滑过去的状态 。
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll events before the adapter exists are ignored.
                if (adapter != null) {
                    // 当不滚动时
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // 判断滚动到底部，根据自己的实际情况,如果需要做翻页，可以在每页后面多加一个空白Item防止和上面的判断重复执行
                        if (lastVisibleItem == adapter.getCount()) {
                            // Example: first visible 10 with 5 visible gives 15; with 15 items the
                            // end has been reached and the next page is requested.
                            update();
                        } else if (lastVisibleItem + 1 != adapter.getCount()) {
                            // With 20 items and lastVisibleItem 15 the user is away from the end,
                            // so the end toast may show again; with 16 items neither branch runs.
                            isBottomListIsShow = true;
                        }
                    }
                }
            }

            /**
             * 滚动时调用
             * @param
             * firstVisibleItem：当前能看见的第一个列表项id。
             * visibleItemCount：当前能看见的列表项个数(小半个也算)。
             * totalItemCount:当前总共列表项，相当于listview的size
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //listview最后一格item的id
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                // lastVisibleItem is one past the last visible position, so it equals the item
                // count exactly when the last item is on screen.
                L.sdk("可视的最后一位item的position lastVisibleItem=" + lastVisibleItem + "," + adapter.getCount());
            }
        });
        // Runs after both listeners are set, so the subclass can change them.
        initializeView();
    }

    public abstract void initializeView();

    @Override
    public void update() {
        // Restarting from page 0 forgets the previous total, so the first page always loads.
        if (PageIndex == 0) {
            PageCount = 1;
        }
        /*当前的Page小于总的Page，则加载下一页*/
        if (PageIndex < PageCount) {
            // PageIndex is raised before the request, so a second update() during loading asks for
            // the page after it.
            showLoad();
            ++PageIndex;
            isBottomListIsShow = true;
            updateOfPage(PageIndex);
        } else {
            /*不提示，不然一进来就会提示*/
            if (isBottomListIsShow) {
                isBottomListIsShow = false;
                // Shown once per reach of the end; the flag is set again by a new page load or by
                // scrolling away.
                toast("没有更多数据.");
            }
        }
    }

    public abstract void updateOfPage(int pageIndex);

    public void restartToGetFristPage() {
        PageIndex = 0;
        update();
    }

    /**
     * 填充数据，刷新adapter
     *
     * @param pageIndex 是从1开始
     * @param listData
     */
    public void setXListData(int pageIndex, int totalPage, List<T> listData) {
        // The returned pageIndex and totalPage replace the local counters, so the server's total
        // decides when loading stops.
        PageIndex = pageIndex;
        PageCount = totalPage;
        if (pageIndex == 1 || pageIndex == 0) {
            this.listData.clear();
        }
        if (listData != null) {
            this.listData.addAll(listData);
        }
        // adapter must already exist; this needs the parent's initView() to have run.
        adapter.notifyDataSetChanged();
    }

}
