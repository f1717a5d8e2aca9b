/*
 * Base activity for a vertical RecyclerView list with top and bottom bars, a no-data view, overlay
 * views, pull-to-refresh, optional drag and swipe, and paged loading. initView wires every view
 * and listener, calls the subclass's setView, then updateData for the first request. updateData
 * decides from PageIndex and PageCount whether another page is due and calls updateWithPage with
 * it. The subclass fetches that page and passes the rows to setXListData, which replaces or
 * appends them in listData and refreshes the adapter. Scrolling to the last row at rest calls
 * updateData again, and pull-to-refresh resets paging through restartToGetFirstPage.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XRecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.X2Adapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.base.XItemTypeGroupData;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XInterceptor_RecyclerViewItemTouchOnMoveOnSwipe;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecycleView_ItemTouchHelperCallback;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_ItemDecoration_supportGroupItemFloatTop;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_LinearSmoothToTopScroller;

import java.util.List;

public abstract class X2Activity_RecyclerView_allInOne<T extends XItemTypeGroupData> extends XActivity<T> {
    /**
     * Makes the "no more data" toast show once per arrival at the end: updateData clears it after
     * toasting, and it is set back to true when a page request goes out or the list comes to rest
     * away from the last row.
     */
    private boolean isShowPageListBottomToast = true;
    public X2Adapter_RecyclerView adapter;
    public SwipeRefreshLayout srfl;                 // SwipeRefreshLayout的控件.
    public XRecyclerView recyclerview;
    public ViewGroup layout_noData;
    public ViewGroup layout_cover1, layout_cover2;  // 遮布遮罩, 其它遮罩;
    public ViewGroup layout_topbar, layout_bottombar;
    public ViewGroup layout_float_topbar, layout_float_bottombar;
    public LinearLayoutManager layoutManager;
    /**
     * Advanced by updateData just before each request and overwritten by setXListData with the
     * index the caller supplies.
     */
    public int PageIndex = 0;// 当前页索引
    /**
     * -1 together with PageIndex 0 means nothing has loaded yet, which the zero-based branch of
     * updateData treats as the first load; restartToGetFirstPage restores this pair.
     */
    public int PageCount = -1;// 总页数


    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_recyclerview;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        layout_topbar = (ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) findViewById(R.id.layout_bottombar);
        layout_float_topbar = (ViewGroup) findViewById(R.id.layout_float_topbar);
        layout_float_bottombar = (ViewGroup) findViewById(R.id.layout_float_bottombar);

        layout_noData = (ViewGroup) findViewById(R.id.layout_noData);
        layout_noData.setVisibility(View.GONE);

        layout_cover1 = (ViewGroup) findViewById(R.id.layout_cover1);// 遮布
        layout_cover1.setVisibility(View.GONE);

        layout_cover2 = (ViewGroup) findViewById(R.id.layout_cover2);// 遮罩2
        layout_cover2.setVisibility(View.GONE);

        srfl = (SwipeRefreshLayout) findViewById(R.id.srfl);
        // The refresh spinner is not kept; loading feedback comes from showLoad in updateData, and
        // the paging reset means the next setXListData call clears the old rows.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);//先停止转圈
                restartToGetFirstPage();
            }
        });

        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        //1.1 设置recyclerview的LayoutManager.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //1.2 如果知道每个item的高度是固定的, 那么可以通过设置setHasFixedSize.RecyclerView会不去检查数据集的变化.
        recyclerview.setHasFixedSize(true);
        //1.3 添加动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        //1.5 添加分割线事件.
        // 1.5.1 getIsGroupItemFloatTop():表示这个Activity中是否需要一些Group的Item设置上浮效果.
        XRecyclerView_ItemDecoration_supportGroupItemFloatTop recyclerViewItemDecoration = new XRecyclerView_ItemDecoration_supportGroupItemFloatTop(getIsGroupItemFloatTop());
        // getIsGroupItemFloatTop is read here, during initView and before setView, so the subclass
        // must answer it without state that setView prepares.
        recyclerview.addItemDecoration(recyclerViewItemDecoration);

        //1.6 设置Adapter
        adapter = getRecyclerViewAdapter();
        // The adapter returned once by getRecyclerViewAdapter is the one setXListData,
        // setGroupExpand and the scroll listener use, so it must be ready before any data or
        // scroll event arrives.
        recyclerview.setAdapter(adapter);

        //1.7 设置点击上浮的item.
        recyclerview.setClickFloatTopGroupItemListener(new XRecyclerView.ClickFloatTopGroupItemListener() {
            @Override
            public void singleClick(int realItemPosition/*真实资源(即adapter或listData等)中的索引*/) {
                adapter.myAdapterListener.onFloatTopGroupItemClick(realItemPosition);
            }
        });

        //2.如果Item滑动和拖拽,可选择性设置下.
        if (getIsEnableListItemLongClickToDragAndChangePosition() || getIsEnableListItemSwipe()) {
            // 为recyclerview item添加滑动或交换位置监听得到一个ItemTouchHelper回调
            XRecycleView_ItemTouchHelperCallback itemTouchHelperCallback = new XRecycleView_ItemTouchHelperCallback(adapter, listData, new XInterceptor_RecyclerViewItemTouchOnMoveOnSwipe() {
                @Override
                public boolean isListItemCanDrag(int listPosition) {
                    // Each subclass hook answers "cannot", and the interceptor negates it into the
                    // "can" answer the callback asks for, e.g. getListItemCannotLongClickToDrag(3)
                    // returning true makes isListItemCanDrag(3) false.
                    return !getListItemCannotLongClickToDrag(listPosition);
                }

                @Override
                public boolean isListItemCanMoveToTheListPosition(int fromListPosition, int toListPosition) {
                    return !getListItemCannotMoveToTheListPosition(fromListPosition, toListPosition);
                }

                @Override
                public boolean isListItemCanSwipe(int listPosition) {
                    return !getListItemCannotSwipe(listPosition);
                }

                @Override
                public void listItemOnSwipe(int listPosition, int direction) {
                    // listPosition 滑动的索引.
                    // direction为被滑动的列表项在左滑还是右滑出现的效果,ItemTouchHelper.LEFT,ItemTouchHelper.RIGHT为左右滑动.
                    onListItemSwipe(listPosition, direction);
                }

                @Override
                public void listItemDragFinish() {
                    onListItemDragFinish();
                }
            });
            // Drag and swipe are switched separately, so with only swipe enabled the helper is
            // still attached but drag stays off.
            itemTouchHelperCallback.setEnableDrag(getIsEnableListItemLongClickToDragAndChangePosition());
            itemTouchHelperCallback.setEnableSwipe(getIsEnableListItemSwipe());
            //2.1.3 创建ItemTouchHelper,并和recyclerview绑定
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            //这是itemTouchHelper加入recyclerview中
            itemTouchHelper.attachToRecyclerView(recyclerview);

            // 支持长按拖拽时关闭下拉刷新
            if (getIsEnableListItemLongClickToDragAndChangePosition()) {
                setSwipeRefreshLayoutEnable(false);
            }
        }


        //3.绑定监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动的时候,最后一个可见的项的位置
                lastVisibleItemAdapterPosition = layoutManager.findLastVisibleItemPosition();
                // Both positions are recorded only here, on each scroll movement;
                // onScrollStateChanged reads the last one when the list comes to rest.
                firstVisibleItemAdapterPosition = layoutManager.findFirstVisibleItemPosition();

                // -1 means no EditText row has focus; resetting it after hiding the keyboard makes
                // the hide happen once, e.g. focus on row 2 while rows 5 to 12 are visible.
                if (adapter.currentFocusEditTextItemPosition != -1) {
                    // 如果EditText聚焦而且滑动出布局外,得隐藏键盘,
                    if (adapter.currentFocusEditTextItemPosition < firstVisibleItemAdapterPosition|| adapter.currentFocusEditTextItemPosition > lastVisibleItemAdapterPosition) {
                        adapter.currentFocusEditTextItemPosition = -1;
                        api.hideSoftKeyboard(activity);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停止滚动时
                    if (adapter == null) {
                        return;
                    }
                    if (getIsPageList()) {
                        // Adapter positions start at 0, so with 20 items the last row is 19 and 19
                        // + 1 == 20 calls updateData, which still decides whether a page is
                        // actually fetched.
                        if (lastVisibleItemAdapterPosition + 1 == adapter.getItemCount()) {
                            updateData();
                        } else {
                            // 上滑中，刷新"到底了"判断条件
                            if (lastVisibleItemAdapterPosition + 1 != adapter.getItemCount()) {
                                isShowPageListBottomToast = true;
                            }
                        }
                    }
                }
            }
        });

        // setView runs once the list, adapter and listeners exist, and only then is the first
        // request made, so data can never arrive before the adapter is set.
        setView();
        // 设置完监听，然后计算，是否请求服务器数据.
        updateData();
    }







    /**
     * 滑动到指定项
     *
     * @param listPosition 列表位置索引
     */
    public void setRecyclerViewScrollToPosition(int listPosition) {
        // scrollToPosition()和smoothScrollToPosition()无法让指定的条目滚动到可视区域的顶端,
        // 所以自定义滚动到顶部
        XRecyclerView_LinearSmoothToTopScroller linearSmoothScroller = new XRecyclerView_LinearSmoothToTopScroller(activity);
        // layoutManager is created only in initView, so this must not be called before it; a new
        // scroller is built on each call.
        linearSmoothScroller.setTargetPosition(listPosition);
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }


    @Deprecated
    private void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (null != srfl) {
            srfl.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * First and last visible adapter positions; both stay 0 until the first scroll callback fires.
     */
    private int firstVisibleItemAdapterPosition;
    private int lastVisibleItemAdapterPosition;

    @Deprecated
    private void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (null != srfl) {
            srfl.setRefreshing(false);
        }
        if (isRefreshing) {
            showLoad();
        } else {
            hideLoad();
        }
    }

    /**
     * context : 是否激活下拉刷新
     *
     * @param enable true or false
     */
    public void setSwipeRefreshLayoutEnable(boolean enable) {
        if (null != srfl) {
            srfl.setEnabled(enable);
        }
    }

    abstract public X2Adapter_RecyclerView getRecyclerViewAdapter();

    /**
     * Passes page index and count 0, which clears listData in every mode, so the old rows are
     * always replaced.
     */
    public void setXListData(List<T> objectList) {
        setXListData(0, 0, objectList);
    }

    /**
     * Rows are cleared for a non-paged list, for page 0 when pages start at zero, and for page 0
     * or 1 otherwise; later pages are appended. E.g. zero-based, setXListData(0, 3, a) then
     * setXListData(1, 3, b) leaves a followed by b.
     */
    public void setXListData(int pageIndex, int pageCount, List<T> objectList) {
        this.PageIndex = pageIndex;
        this.PageCount = pageCount;

        if (getIsPageList()) {
            if (getIsPageStartAtZero()) {
                if (this.PageIndex == 0) {
                    listData.clear();
                }
            } else {
                if (this.PageIndex == 1 || this.PageIndex == 0) {
                    listData.clear();
                }
            }
        } else {
            listData.clear();
        }
        if (objectList != null)
            listData.addAll(objectList);
        // A null list still triggers this refresh, after any clear the page index called for.
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置“子组”显示或关闭显示。与adapter仅仅只是利用了listData信息进行点击事件的相关响应而已，其它没有关联。
     * <p>
     * 备注，setGroupExpand操作得在adapter已经被显示设置过后调用才有用。
     * （即adapter为null时调用此方法会抛出异常）
     */
    public void setGroupExpand(String xGroupIdPath, boolean isShow/*是否展开*/) {
        // Tracks whether any row changed, so the adapter is refreshed only when needed.
        boolean isSettingsChange = false;
        for (T item : listData) {
            // Rows with exactly this path: non-group rows take the flag and group rows at this
            // level stay as they are. Rows whose path only contains it, i.e. deeper levels, all
            // take the flag, their group rows included.
            if (item.xGroupIdPath.equals(xGroupIdPath)) {           // 搜索所有“牌子父”下的所有项
                if (item.xIsGroupItem) {// 搜索所有“牌子父”下的所有项中的所有父项.其中，“牌子父”包括“牌子父”。
                    // 不处理，不处理这些“牌子父”隐藏显示。
                    continue;
                } else {
                    item.isShow = isShow;
                    isSettingsChange = true;
                }
            } else if (item.xGroupIdPath.contains(xGroupIdPath)) {  // 搜索所有“牌子父”下的“牌子子”下的所有项，其中，“牌子子”包括“牌子子”。
                item.isShow = isShow;
                isSettingsChange = true;
            }
        }
        if (isSettingsChange)
            adapter.notifyDataSetChanged();
    }


    /**
     * 这是一个“从Activity里面”重新加载时候使用的方法。
     * 重新获取第1页,这也会导致加载到第1页数据，并替换掉原有的所有旧数据。
     */
    public void restartToGetFirstPage() {
        // Zero-based paging then takes the first-load branch, and one-based paging turns PageIndex
        // 0 into a request for page 1.
        this.PageIndex = 0;
        this.PageCount = -1;
        updateData();
    }




    /**
     * 计算,是否从服务器取数据.
     * 在updateData中计算页数，是否需要取数等，如果需要，则调用updateWithPage(n)函数
     */
    private void updateData() {
        // A non-paged list skips every check and requests whatever PageIndex holds, 0 unless
        // setXListData stored another value.
        if (getIsPageList()) {// 从第一个Index开始加载. 获得最新的第i页
            if (getIsPageStartAtZero()) {
                if (this.PageIndex == 0 && this.PageCount == -1) {// 特殊情况，第一次加载。
                    showLoad();
                    this.isShowPageListBottomToast = true;
                } else if (this.PageIndex >= this.PageCount - 1) {// 表示已经到底了. 用户实际看到的是总页数第i页，但是这个第i页的索引是 i-1
                    if (this.isShowPageListBottomToast) {
                        this.isShowPageListBottomToast = false;
                        toast("没有更多数据.");
                    }
                    return;
                } else {
                    showLoad();
                    // The index moves forward before the request, so PageIndex names the page
                    // being loaded even before setXListData confirms it.
                    this.PageIndex = this.PageIndex + 1;
                    this.isShowPageListBottomToast = true;
                }
            } else {
                // Forcing PageCount to 1 at index 0 keeps the end test below from firing, so the
                // first request is for page 1.
                if (this.PageIndex == 0) {
                    this.PageCount = 1;
                }
                // E.g. PageCount 3: pages 1, 2 and 3 are requested in turn, and at PageIndex 3, 3
                // >= 3 stops.
                if (this.PageIndex >= this.PageCount) {// 表示已经到底了.  用户实际看到的是总页数第i页，但是这个第i页的索引是 i
                    if (this.isShowPageListBottomToast) {
                        this.isShowPageListBottomToast = false;
                        toast("没有更多数据.");
                    }
                    return;
                } else {
                    showLoad();
                    this.PageIndex = this.PageIndex + 1;
                    this.isShowPageListBottomToast = true;
                }
            }
        }
        // Reached on every path that did not return; the subclass should pass the loaded rows,
        // with the page index and count it got, to setXListData, which feed the next decision
        // here.
        updateWithPage(PageIndex);
    }


    //1.  我们需要一个方法去请求服务器取第n页.
    public abstract void updateWithPage(int nPageIndex);


    //2.  在initView中设置完列表后调用,用于设置其它界面.
    public abstract void setView();


    //3.是否允许长按拖拽列表项交换位置.
    public abstract boolean getIsEnableListItemLongClickToDragAndChangePosition();


    //4.是否允许列表项滑动.
    public abstract boolean getIsEnableListItemSwipe();


    //5.该列表项是否不可长按拖拽.
    public abstract boolean getListItemCannotLongClickToDrag(int position);


    //6.设置是否不可切换位置.
    public abstract boolean getListItemCannotMoveToTheListPosition(int fromListPosition, int toListPosition);


    //7.该列表项是否不可滑动.
    public abstract boolean getListItemCannotSwipe(int position);


    //8.onListItemSwipe
    public abstract void onListItemSwipe(int position, int direction);

    //9.onListItemDragFinish
    public abstract void onListItemDragFinish();


    //10.是否启动分页加载.
    public abstract boolean getIsPageList();


    //11.服务器返回分页加载时，是否设置第一页为0.
    public abstract boolean getIsPageStartAtZero();


    //12.是否启动头部一级分组下滑到顶部停止滑动效果.
    public abstract boolean getIsGroupItemFloatTop();

}
