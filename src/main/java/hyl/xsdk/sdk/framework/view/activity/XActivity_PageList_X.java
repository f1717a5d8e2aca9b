/*
 * Drives one-based paged loading on top of the helper-based RecyclerView activity, and also owns
 * the scroll listener that asks for more pages. update() requests page PageIndex+1 through
 * updateOfPage() while PageIndex is below PageCount, and the subclass answers through
 * setXListData(), which stores both values and appends or replaces rows. Each layout setter
 * attaches the scroll listener after the parent has created the layout manager. When scrolling
 * stops on the last adapter position, the listener calls update(). Pull-to-refresh resets
 * PageIndex to 0, so the next update() starts again at page 1.
 */
package hyl.xsdk.sdk.framework.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * Activity：分页列表基类（含下拉刷新）
 *             <p>
 * 注意：1、页数从【1】开始计数（与XActivity_PageList_0不同）
 *             <p>
 * @param <T>
 */
public abstract class XActivity_PageList_X<T> extends XActivity_RecyclerView_X<T> {

    /**更新界面传回的参数（调用setXListData方法时自动赋值）*********/
    public boolean isBottomListIsShow=true;
    public int lastVisibleItem;
    public int PageIndex=0;
    /**
     * PageIndex 0 means nothing has been fetched yet. PageCount starts at 1 so the first update()
     * asks for page 1.
     */
    public int PageCount=1;


    /**
     * 设置布局（必须实现）
     */
    public abstract void initializeView();

    /**
     * 获取指定分页的数据（必须实现）
     * @param PageIndex  数据分页索引
     */
    public abstract void updateOfPage(int PageIndex);

    /**
     * 设置分页数据并刷新列表（需在主线程中调用）
     */
    public  void setXListData(int PageIndex_2,int PageCount_2,List<T> listData_2){

        /**必须先赋值，因为要判断是否要加载更多数据*/
        PageIndex=PageIndex_2;
        PageCount=PageCount_2;

        /**进行加载操作************************************/
        /**注意：初始化（下拉刷新）时，必须清空一次listData*/
        if(PageIndex_2==1||PageIndex_2==0){
            // Both 0 and 1 count as a first page, so a subclass reporting either index replaces
            // the list instead of appending to it.
            listData.clear();
        }

        /**list增加数组（分页加载的操作）************/
        if(listData_2!=null){
            listData.addAll(listData_2);
        }

        /**刷新controller控件********************************/
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setView() {

        /**1、初始化需使用swipe或者drawer的view************/
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This listener replaces the one the parent set in initView(), so a pull restarts
                // paging from page 1 rather than calling update() directly.
                srfl.setRefreshing(false);
                restartToGetFristPage();
            }
        });

        /**2、初始化全部view************/
        initializeView();
    }

    @Override
    public void update() {

        // Forcing PageCount to 1 after a restart makes the check below pass once, so page 1 is
        // requested even if the last reported total was 0.
        if(PageIndex==0){
            PageCount=1;
        }
        // Example: after the third page arrives, PageCount 3 and PageIndex 3 give 3<3 false. No
        // request is sent, and the toast appears only once until the list is scrolled away from
        // its end.
        if (PageIndex<PageCount){
            showLoad();
            PageIndex++;
            isBottomListIsShow=true;
            updateOfPage(PageIndex);
        }else{
            if(isBottomListIsShow){
                isBottomListIsShow=false;
                toast("没有更多数据.");
            }
        }
    }

    /**
     * 重新开始
     *             注意：此时不能清空listData，因为要下一次更新才能清空
     */
    public  void restartToGetFristPage(){
        PageIndex=0;
        update();
    }

    /**
     * 设置线性布局管理器，并添加滚动加载更多的监听
     */
    @Override
    public void setLinearToRecyclerView(int orientation, int linearLayoutDividerHeight, String linearLayouDividerColor) {
        super.setLinearToRecyclerView(orientation, linearLayoutDividerHeight, linearLayouDividerColor);
        // The paging listener is attached only here, after super has set layoutManager, because
        // XActivity_RecyclerView_X adds no scroll listener of its own.
        setRecyclerViewScrollListener();
    }

    /**
     * 设置网格布局管理器，并添加滚动加载更多的监听
     */
    @Override
    public void setGridToRecyclerView(int spanCount, int gridLayoutDividerHeight, boolean hasTopDecoration, boolean hasBottomDecoration) {
        super.setGridToRecyclerView(spanCount, gridLayoutDividerHeight, hasTopDecoration, hasBottomDecoration);
        setRecyclerViewScrollListener();
    }

    /**
     * 设置瀑布流布局管理器，并添加滚动加载更多的监听
     */
    @Override
    public void setStaggeredGridToRecyclerView(int spanCount, int staggeredGridLayoutDividerHeight) {
        super.setStaggeredGridToRecyclerView(spanCount, staggeredGridLayoutDividerHeight);
        setRecyclerViewScrollListener();
    }

    /**
     * RecyclerView列表滚动监听器
     */
    private void setRecyclerViewScrollListener() {

        /**添加滚动事件，加载更多数据*****************/
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem=((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem=((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                    // The array has one slot per span. findLastVisibleItemPositions fills each
                    // slot with that span's last visible position, and findMax keeps the largest,
                    // e.g. [7, 8] gives 8.
                    int [] lastPositions=new int[((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(lastPositions);
                    lastVisibleItem=findMax(lastPositions);
                }
            }

            private int findMax(int[] lastPositions) {
                int max=lastPositions[0];
                for (int value:lastPositions) {
                    if (value>max) max=value;
                }
                return max;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(adapter==null){
                    return;
                }

                // Paging starts only when scrolling stops with the final adapter position visible,
                // e.g. 20 items and lastVisibleItem 19. Stopping anywhere else sets the flag back
                // to true so the no-more-data toast can show again.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItem+1==adapter.getItemCount()){
                    update();
                }else if(newState==RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItem+1!=adapter.getItemCount()){
                    isBottomListIsShow=true;
                }
            }
        });
    }
}
