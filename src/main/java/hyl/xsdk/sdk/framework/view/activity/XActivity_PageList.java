/*
 * Adds paging on top of XActivity_RecyclerView: PageIndex is the last page requested and PageCount
 * is the total reported by the last result. update asks the subclass for the next page through
 * updateOfPage until PageIndex reaches PageCount. setXListData clears the list for page 0 or 1 and
 * appends for later pages, and pull-to-refresh starts again from page 0.
 */
package hyl.xsdk.sdk.framework.view.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * 和列表有关联，主要是分页列表多一点
 */
public abstract class XActivity_PageList<T> extends XActivity_RecyclerView<T> {

    public int PageIndex = 0;
    public int PageCount = 1;

    public void setXListData(int pageIndex, int pageCount, List<T> data) {
        this.PageIndex = pageIndex;
        this.PageCount = pageCount;
        // Pages 0 and 1 both count as the first page, so a reload replaces the list instead of
        // adding to it.
        if (PageIndex == 1 || PageIndex == 0) {
            listData.clear();
        }
        if (data != null) {
            listData.addAll(data);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void update() {
        // Resetting PageCount to 1 at index 0 makes sure a fresh start always requests page 1,
        // whatever count the last load left.
        if (PageIndex == 0) {
            PageCount = 1;
        }
        // With PageIndex 0, the count becomes 1 and page 1 is requested. If the result reports 3
        // pages, later calls request pages 2 and 3, and at 3 < 3 nothing is requested.
        if (PageIndex < PageCount) {
            this.showLoad();
            PageIndex += 1;
            isBottomListIsShow = true;
            updateOfPage(PageIndex);
        } else {
            // The flag limits the "no more data" toast to one showing until the next page request
            // sets it again.
            if (isBottomListIsShow) {
                isBottomListIsShow = false;
                toast("没有更多数据.");
            }
        }
    }

    @Override
    public void setView() {
        // This replaces the base refresh behaviour, so a pull restarts from the first page instead
        // of calling update as it is.
        this.srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                restartToGetFristPage();
            }
        });
        this.initializeView();
    }

    public void restartToGetFristPage() {
        this.PageIndex = 0;
        update();
    }

    // 子类必须重写的方法
    public abstract void initializeView();

    public abstract void updateOfPage(int PageIndex);

    @Override
    public boolean getIsPageList() {
        return true;
    }
}
