/*
 * Adds page-by-page loading to the recycler-view list fragment. update() loads the next page while
 * PageIndex is below PageCount, calling updateOfPage() with the new index; the subclass answers
 * through setXListData(), which stores the page numbers from the response and appends or replaces
 * the data. Pull-to-refresh and restartToGetFristPage() reset PageIndex to 0 to reload from page
 * 1.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public abstract class XFragment_PageList<T> extends XFragment_RecyclerView<T> {

    /**
     * 每一页从开始请求第一页重新下载，需要从0开始，且不要修改
     */
    public int PageIndex = 0;
    /**
     * 一览多少页
     */
    public int PageCount = 1;

    @Override
    public void setView(View viewContent) {
        // Replaces the refresh listener set earlier so a pull restarts at page 1 instead of
        // loading the next page.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                restartToGetFristPage();
            }
        });
        initializeView();
    }

    public abstract void initializeView();

    @Override
    public void update() {
        // Example: PageIndex 0 resets PageCount to 1, so page 1 loads; after setXListData(1, 3,
        // list), PageIndex is 1 and PageCount 3, so the next two calls load pages 2 and 3, and a
        // fourth call only shows the end toast.
        if (PageIndex == 0) {
            PageCount = 1;
        }
        /*当前的Page小于总的Page，则加载下一页*/
        if (PageIndex < PageCount) {
            showLoad();
            ++PageIndex;
            isBottomListIsShow = true;
            updateOfPage(PageIndex);
        } else {
            /*不提示，不然一进来就会提示*/
            if (isBottomListIsShow) {
                // The flag is cleared so the end toast appears once until a page load sets it
                // again.
                isBottomListIsShow = false;
                toast("没有更多数据.");
            }
        }
    }

    public abstract void updateOfPage(int pageIndex);

    public void restartToGetFristPage() {
        PageIndex = 0;
        update();
    }

    @Override
    public boolean getIsPageList() {
        return true;
    }

    /**
     * 填充数据，刷新adapter
     *
     * @param pageIndex 是从1开始
     * @param listData
     */
    public void setXListData(int pageIndex, int totalPage, List<T> listData) {
        // The page numbers from the response replace the local ones, so totalPage decides when
        // update() stops.
        PageIndex = pageIndex;
        PageCount = totalPage;
        // Page 0 or 1 replaces the list; any later page is appended to what is already shown.
        if (pageIndex == 1 || pageIndex == 0) {
            this.listData.clear();
        }
        if (listData != null) {
            this.listData.addAll(listData);
        }
        adapter.notifyDataSetChanged();
    }

}
