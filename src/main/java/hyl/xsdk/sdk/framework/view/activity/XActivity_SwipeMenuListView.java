/*
 * Builds a screen with top and bottom bars, pull-to-refresh and a ListView whose rows reveal a
 * swipe menu, and forwards each list event to an abstract hook. initView() finds the bars, wires
 * refresh to update(), configures the list in initSwipeMenuListView() and then starts the first
 * load. Menu taps go by button index to the three onClickSwipeMenuItem hooks, and swipe and
 * open/close events go to the notify hooks. Long presses go to onSwipeMenuListViewItemLongClick()
 * only when the subclass opts in. setXListData() replaces the shared listData and refreshes this
 * adapter.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * Activity：可滑动菜单的ListView基类
 *
 * @param <T>
 */
public abstract class XActivity_SwipeMenuListView<T> extends XActivity<T> {

    /***初始化Activity需要使用的view******************/
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public SwipeRefreshLayout srfl;//下拉刷新
    public SwipeMenuListView swipeMenuListView;
    /**
     * Assigned in initSwipeMenuListView(). setXListData() uses it without a null check, so data
     * must not be set before initView() has run.
     */
    public BaseAdapter adapter;

    /**
     * 设置布局（必须实现）
     */
    public abstract void setView() ;

    /**
     * 更新界面（必须实现）
     */
    public abstract void update() ;

    /**
     * 设置适配器（必须实现）
     * @return
     */
    public abstract BaseAdapter getSwipeMenuListViewAdapter();

    /**
     * 获取列表中每个item分割线的粗度
     * @return 分割线粗度
     */
    public abstract int getListViewDividerHeight();

    /**
     * 是否给ListView的每个item设置长按事件
     * @return 返回true时，长按item会回调 onSwipeMenuListViewItemLongClick 方法
     */
    public abstract boolean setSwipeMenuListViewItemLongClick();

    /**
     * ListView的Item长按事件（setSwipeMenuListViewItemLongClick方法返回true时生效）
     * @param position
     */
    public abstract void onSwipeMenuListViewItemLongClick(int position);

    /**
     * 设置滑动菜单
     * 注意：返回null时使用默认菜单（删除按钮）
     * @return
     */
    public abstract SwipeMenuCreator getSwipeMenuCreator();

    /**
     * 滑动菜单的第一个按钮
     * @param position
     */
    public abstract void onClickSwipeMenuItem0(int position);

    /**
     * 滑动菜单的第二个按钮
     * @param position
     */
    public abstract void onClickSwipeMenuItem1(int position);

    /**
     * 滑动菜单的第三个按钮
     * @param position
     */
    public abstract void onClickSwipeMenuItem2(int position);

    /**
     * 滑动开始监听
     * @param position
     */
    public abstract void notifySwipeStart(int position);

    /**
     * 滑动结束监听
     * @param position
     */
    public abstract void notifySwipeEnd(int position);

    /**
     * 滑动菜单的展开监听
     * @param position
     */
    public abstract void notifyMenuOpen(int position);

    /**
     * 滑动菜单的关闭监听
     * @param position
     */
    public abstract void notifyMenuClose(int position);


    /**
     * The layout must provide layout_topbar, layout_bottombar, srfl and swipemenulistview, which
     * initView() casts and uses without null checks.
     */
    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_swipemenulistview;
    }

    @Override
    public void initView() {

        /***初始化Activity需要使用的view************/
        layout_topbar=(ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar=(ViewGroup) findViewById(R.id.layout_bottombar);

        //2、下拉刷新
        srfl=(SwipeRefreshLayout) findViewById(R.id.srfl);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately, so a pull only triggers update() and never
                // leaves the indicator running.
                srfl.setRefreshing(false);
                update();//加载
            }
        });

        /**6、初始化可滑动菜单的ListView**************/
        initSwipeMenuListView();

        /**7、获取数据***************/
        update();
    }


    /**
     * 初始化可滑动菜单的ListView
     */
    private void initSwipeMenuListView(){

        /**初始化及设置ListView的适配器**************/
        swipeMenuListView=(SwipeMenuListView) findViewById(R.id.swipemenulistview);
        swipeMenuListView.setDividerHeight(getListViewDividerHeight());//设置ListView的item的间隔

        //--step 1. 初始化布局
        swipeMenuListView.setSwipeDirection(1);//设置滑动方向

        //--step 2. 设置滑动菜单的item
        SwipeMenuCreator creator=getSwipeMenuCreator();
        // A null creator selects the default menu, which has one button only, so index 0 is the
        // only value the click handler below can receive.
        if(creator==null){
            creator=new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    /** 添加菜单item*/
                    SwipeMenuItem collectItem=new SwipeMenuItem(getApplicationContext());
                    // The button gets a fixed red background, and its width is converted from 90dp
                    // to pixels through api.dp2px, so it scales with screen density.
                    collectItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));//设置背景颜色
                    collectItem.setWidth(api.dp2px(90.0F));//设置菜单item的宽度
                    collectItem.setIcon(api.changeImageColor(R.mipmap.trash,"ffffff"));//设置菜单item图标
                    menu.addMenuItem(collectItem);//将item添加到菜单列表中
                }
            };
        }

        swipeMenuListView.setMenuCreator(creator);

        //--step 3. 为菜单的每个item的设置点击事件
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // index is the button's position among the items added by the creator. Indexes
                // above 2 have no case, so any extra buttons get no callback.
                switch (index) {
                    case 0:
                        onClickSwipeMenuItem0(position);
                        break;
                    case 1:
                        onClickSwipeMenuItem1(position);
                        break;
                    case 2:
                        onClickSwipeMenuItem2(position);
                        break;
                }
                return false;
            }
        });

        // other setting
        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                notifySwipeStart(position);
            }

            @Override
            public void onSwipeEnd(int position) {
                notifySwipeEnd(position);
            }
        });

        //开启或关闭菜单的监听
        swipeMenuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                notifyMenuOpen(position);
            }

            @Override
            public void onMenuClose(int position) {
                notifyMenuClose(position);
            }
        });


        //--step 4.设置item长按事件
        if(setSwipeMenuListViewItemLongClick()){
            // The subclass is asked once during setup. If it answers false, no listener is
            // registered and a later change has no effect.
            swipeMenuListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    onSwipeMenuListViewItemLongClick(position);
                    // Returning true consumes the long press, so the ListView does not also report
                    // a normal item click.
                    return true;
                }
            });
        }

        //--step 5.为ListView的每个item的布局及数据初始化
        adapter=getSwipeMenuListViewAdapter();
        // The adapter is fetched before setView() so setView() can use it, and the adapter is
        // attached to the list only after setView() returns.
        setView();
        swipeMenuListView.setAdapter(adapter);

    }


    /**
     * 打开侧滑菜单
     * @param position
     */
    public void openSwipeMenu(int position){
        swipeMenuListView.smoothOpenMenu(position);
    }

    /**
     * 设置列表数据并刷新列表（需在主线程中调用）
     */
    public  void setXListData(List<T> dataList){

        /**注意：初始化时，必须清空一次listData*/
        listData.clear();

        /**list增加数组************/
        if(dataList!=null)  listData.addAll(dataList);

        /**刷新控件*/
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置下拉刷新的监听器
     */
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener){
        // Replaces the refresh listener set in initView(), and is ignored while srfl is still
        // null.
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
        // The swipe spinner is always hidden, and isLoad only chooses between showLoad() and
        // hideLoad().
        if(srfl!=null)srfl.setRefreshing(false);
        if (isLoad){
            showLoad();
        }else {
            hideLoad();
        }
    }

}
