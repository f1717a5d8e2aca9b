/*
 * Builds a screen around a vertical RecyclerView with top and bottom bars, floating bars, a
 * no-data view, two cover layers and pull-to-refresh. The subclass supplies the adapter, divider
 * style and data loading. initView() finds the views, builds the list and installs a scroll
 * listener, then calls setView() and finally update(), so the first load runs once everything
 * exists. The scroll listener asks for more data at the end of the list only when getIsPageList()
 * returns true. setXListData() replaces the shared listData and refreshes the adapter.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_DividerLinear_ItemDecoration;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_LinearSmoothToTopScroller;

import java.util.List;

/**
 * Activity：RecyclerView基类（含下拉刷新、标题栏、底部栏）
 *
 * 注意：1、如果为分页列表，必须重写：update()、getIsPageList()、setXListData()
 *           2、如果为非分页列表，必须重写：update()、setXListData()
 *
 * @param <T>
 */
public abstract class XActivity_RecyclerView<T> extends XActivity<T> {
    
    /***初始化Activity需要使用的view******************/
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public ViewGroup layout_float_topbar;
    public ViewGroup layout_noData;
    public ViewGroup layout_float_bottombar;
    public ViewGroup layout_cover1;
    public ViewGroup layout_cover2;
    public SwipeRefreshLayout srfl;//下拉刷新
    public RecyclerView recyclerview;
    /***适配器*/
    public RecyclerView.Adapter adapter;

    /**是否已提示：已到最底层*/
    public boolean isBottomListIsShow=true;

    /**
     * 设置布局（必须实现）
     */
    public abstract void setView();

    /**
     * 获取列表中每个item分割线的粗度
     * @return 分割线粗度
     */
    public abstract int getRecyclerViewDividerHeight();

    /**
     * 获取列表中每个item分割线的颜色（#，如：#ffffff）
     * @return 颜色（为空时使用默认颜色#eeeeee）
     */
    public abstract String getRecyclerViewDividerColor();


    /**
     * 设置适配器（必须实现）
     */
    public abstract RecyclerView.Adapter getRecyclerViewAdapter();


    /**
     * 更新界面（必须实现）
     */
    public abstract void update();


    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_recyclerview;
    }

    @Override
    public void initView() {

         /***初始化Activity需要使用的view************/
        layout_topbar=(ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar=(ViewGroup) findViewById(R.id.layout_bottombar);
        layout_float_topbar=(ViewGroup) findViewById(R.id.layout_float_topbar);
        layout_float_bottombar=(ViewGroup) findViewById(R.id.layout_float_bottombar);
        //1、无数据的自定义提示布局
        layout_noData=(ViewGroup) findViewById(R.id.layout_noData);
        // The no-data layout and both cover layers start hidden, so only the list shows until a
        // subclass changes them.
        layout_noData.setVisibility(View.GONE);
        //2、覆盖层1（默认隐藏）
        layout_cover1=(ViewGroup) findViewById(R.id.layout_cover1);
        layout_cover1.setVisibility(View.GONE);
        //3、覆盖层2（默认隐藏）
        layout_cover2=(ViewGroup) findViewById(R.id.layout_cover2);
        layout_cover2.setVisibility(View.GONE);
        //4、下拉刷新
        srfl=(SwipeRefreshLayout) findViewById(R.id.srfl);
        // The swipe spinner is stopped at once and the pull only triggers update(). setView() runs
        // later in initView(), so a listener a subclass sets there replaces this one.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                update();//加载
            }
        });
        //5、RecyclerView
        recyclerview=(RecyclerView) findViewById(R.id.recyclerview);
        // The layout is fixed to a vertical LinearLayoutManager here, and both the scroll listener
        // and scrollToPosition() call its position methods.
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        //6、设置RecyclerView列表的间隔线
        int itemDividerColor=Color.parseColor("#eeeeee");
        // An empty or null color from the subclass falls back to #eeeeee. A non-empty value must
        // be a string Color.parseColor accepts, otherwise it throws IllegalArgumentException.
        if(!TextUtils.isEmpty(getRecyclerViewDividerColor())){
            itemDividerColor=Color.parseColor(getRecyclerViewDividerColor());
        }
        recyclerview.addItemDecoration(new XRecyclerView_DividerLinear_ItemDecoration(this,DividerItemDecoration.VERTICAL, getRecyclerViewDividerHeight(), itemDividerColor));
        //7、RecyclerView的适配器
        adapter=getRecyclerViewAdapter();//适配器绑定在adapter中
        // setXListData() calls notifyDataSetChanged() on this adapter without a null check, so
        // getRecyclerViewAdapter() must not return null.
        recyclerview.setAdapter(adapter);

        /**添加滚动事件，加载更多数据*****************/
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions count partly shown items, are recomputed on every scroll event, and
                // are read by the idle check below.
                lastVisibleItem=layoutManager.findLastVisibleItemPosition();
                // Example for the focus check: a focused input at position 3 with visible range
                // 5..12 lies outside it, so the record is reset to -1 (no focused input) and the
                // keyboard is hidden.
                firstVisibleItem=layoutManager.findFirstVisibleItemPosition();

                /**获得焦点的输入框所在item滚出可见范围时，清除记录并隐藏键盘************/
                if(adapter!=null&&adapter instanceof X1Adapter_RecyclerView_addHeaderFooter&&
                        ((X1Adapter_RecyclerView_addHeaderFooter)adapter).currentFocusEditTextItemPosition!=-1&&
                        (((X1Adapter_RecyclerView_addHeaderFooter)adapter).currentFocusEditTextItemPosition<firstVisibleItem||
                                ((X1Adapter_RecyclerView_addHeaderFooter)adapter).currentFocusEditTextItemPosition>lastVisibleItem)){
                    ((X1Adapter_RecyclerView_addHeaderFooter)adapter).currentFocusEditTextItemPosition=-1;//赋值并隐藏键盘
                    api.hideSoftKeyboard(activity);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&adapter!=null){
                    if(getIsPageList()){//分页

                        // Example: 20 items and lastVisibleItem 19 give 20 == 20, so update() is
                        // asked for more data.
                        if(lastVisibleItem+1==adapter.getItemCount()){
                            update();
                        }else if(lastVisibleItem+1!=adapter.getItemCount()){
                            // Setting this back to true whenever scrolling stops away from the end
                            // lets paging subclasses show their no-more-data toast again on the
                            // next arrival at the end.
                            isBottomListIsShow=true;
                        }
                    }

                }
            }
        });

        /**设置view************/
        setView();

        /**获取数据***************/
        update();
    }


    /**
     * 获取（false）/设置(true)是否为分页列表（子类重写）
     */
    public boolean getIsPageList(){
        // Returning false keeps the idle-scroll listener from calling update().
        // XActivity_PageList_0 returns true.
        return false;
    }



    public LinearLayoutManager layoutManager; //列表控件的布局管理器（在initView()中赋值）
    public int lastVisibleItem; //recyclerview控件的最后一个Item位置【含部分显示】（滚动时赋值）
    public int firstVisibleItem; //recyclerview控件的第一个Item位置（滚动时赋值）

    /**
     * 设置控件滑动到指定的位置（注意：需要把元素滑动到顶部）
     * @param position
     */
    public void scrollToPosition(int position) {
        XRecyclerView_LinearSmoothToTopScroller scroller=new XRecyclerView_LinearSmoothToTopScroller(activity);
        scroller.setTargetPosition(position);
        // Uses the layoutManager created in initView(), so it must not be called before initView()
        // has run.
        layoutManager.startSmoothScroll(scroller);
    }

    /**
     * 设置下拉刷新的监听器
     */
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener){
        if(srfl!=null)srfl.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 设置下拉刷新能否使用
     * @param enalbe
     */
    public void setSwipeRefreshLayoutEnable(boolean enalbe){
        if(srfl!=null)srfl.setEnabled(enalbe);
    }

    /**
     * 显示/隐藏加载等待框（下拉刷新的进度条始终隐藏）
     * @param isLoad true显示等待框/false隐藏等待框
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isLoad){
        // The swipe spinner is always turned off, and isLoad only switches the separate loading
        // dialog.
        if(srfl!=null)srfl.setRefreshing(false);
        if (isLoad){
            showLoad();
        }else {
            hideLoad();
        }
    }

    /**
     * 设置列表数据并刷新列表（需在主线程中调用）
     */
    public  void setXListData(List<T> data){
        /**注意：初始化时，必须清空一次listData*/
        listData.clear();

        /**list增加数组************/
        if(data!=null)  listData.addAll(data);

        /**刷新控件*/
        adapter.notifyDataSetChanged();
    }

}
