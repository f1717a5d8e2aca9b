/*
 * Builds the same bar-and-list screen as the linear RecyclerView base, but hands RecyclerView
 * creation to XRecyclerViewHelper and leaves the choice of layout to the subclass. initView()
 * finds the views, wires pull-to-refresh to update() and builds the helper with the subclass
 * adapter. It then calls setView() and update(), in that order. Inside setView() the subclass is
 * expected to call one of the three layout setters, each of which configures the helper and copies
 * its manager into layoutManager.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.List;

/**
 * Activity：RecyclerView基类（含下拉刷新、标题栏、底部栏）
 *
 * 注意：需重写：update()，并通过setXListData()设置列表数据
 *
 * @param <T>
 */
public abstract class XActivity_RecyclerView_X<T> extends XActivity<T> {

    /***初始化Activity需要使用的view******************/
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public ViewGroup layout_float_topbar;
    public ViewGroup layout_noData;
    public ViewGroup layout_float_bottombar;
    public SwipeRefreshLayout srfl;//下拉刷新
    public RecyclerView recyclerview;
    /**
     * Stays null until a layout setter runs, since nothing else in this class assigns it.
     */
    public RecyclerView.LayoutManager layoutManager; //列表控件布局管理器（子类可通过【setLinearToRecyclerView】等方法进行设置）
    public RecyclerView.Adapter adapter; //RecyclerView的适配器
    /**
     * Built in initView() with the adapter. All three layout setters delegate to it, so calling
     * them before initView() hits a null helper.
     */
    public XRecyclerViewHelper xhepler;

    /**
     * 设置布局（必须实现）
     */
    public abstract void setView();

    /**
     * 设置适配器（必须实现）
     * 注意：layoutManager需子类通过【setLinearToRecyclerView】等方法进行设置
     */
    public abstract RecyclerView.Adapter getRecyclerViewAdapter();

    /**
     * 更新界面（必须实现）
     */
    public abstract void update();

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
        // The no-data layout starts hidden, so only the list shows until a subclass changes it.
        layout_noData.setVisibility(View.GONE);
        //2、下拉刷新
        srfl=(SwipeRefreshLayout) findViewById(R.id.srfl);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, so visible progress is left to whatever
                // update() does.
                srfl.setRefreshing(false);
                update();//加载
            }
        });
        //3、RecyclerView的适配器
        adapter=getRecyclerViewAdapter();//适配器绑定在adapter中
        //4、通过XRecyclerViewHelper初始化RecyclerView
        xhepler=new XRecyclerViewHelper(activity,R.id.recyclerview,adapter);
        // The adapter is fetched first because the helper receives it when constructed.
        // recyclerview then points at the helper's list, so subclasses can reach it before
        // setView() picks a layout.
        recyclerview=xhepler.recyclerView;

        /**6、设置view************/
        setView();

        /**7、获取数据***************/
        update();
    }

    /**
     * 线性布局管理器
     * @param orientation    列表排列方式
     * @param linearLayoutDividerHeight   列表间隔线粗度
     * @param linearLayouDividerColor     列表间隔线颜色
     */
    public void setLinearToRecyclerView(int orientation, int linearLayoutDividerHeight, String linearLayouDividerColor){
        xhepler.setLinearToRecyclerView(orientation,linearLayoutDividerHeight,linearLayouDividerColor);
        // Only the last setter called decides layoutManager, because each one overwrites it with
        // the helper's manager of that kind.
        layoutManager=xhepler.linearLayoutManager;
    }

    /**
     * 网格布局管理器
     * @param spanCount   列数
     * @param gridLayoutDividerHeight   列表间隔线粗度
     * @param hasTopDecoration    是否包含列表头
     * @param hasBottomDecoration    是否包含列表尾
     */
    public void setGridToRecyclerView(int spanCount, int gridLayoutDividerHeight, boolean hasTopDecoration,boolean hasBottomDecoration){
        xhepler.setGridToRecyclerView(spanCount,gridLayoutDividerHeight,hasTopDecoration,hasBottomDecoration);
        layoutManager=xhepler.gridLayoutManager;
    }

    /**
     * 瀑布流列表管理器
     * @param spanCount   列数
     * @param staggeredGridLayoutDividerHeight   列表间隔线粗度
     */
    public void setStaggeredGridToRecyclerView(int spanCount,int staggeredGridLayoutDividerHeight){
        xhepler.setStaggeredGridToRecyclerView(spanCount,staggeredGridLayoutDividerHeight);
        layoutManager=xhepler.staggeredGridLayoutManager;
    }

    /**
     * 设置下拉刷新的监听器
     */
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener){
        // Replaces the listener set in initView(), and does nothing before initView() because srfl
        // is still null.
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
        // The spinner is always off, and isLoad only chooses between showLoad() and hideLoad().
        if(srfl!=null)srfl.setRefreshing(false);
        if (isLoad){
            showLoad();
        }else {
            hideLoad();
        }
    }
}
