/*
 * Shows a list inside the titled fragment, with top and bottom bar containers and pull-to-refresh.
 * initView() binds the views from a fixed layout, takes the adapter from the subclass, runs
 * setView() and then update() once, so data loading starts right after setup. A pull gesture
 * clears the refresh spinner and calls update(); setSwipeRefreshLayoutIsRefreshing() routes
 * progress to the loading indicator. setXListData() replaces listData from the parent class and
 * refreshes the adapter.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;

import java.util.List;

public abstract class XFragment_ListView<T> extends XFragment<T> {

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public SwipeRefreshLayout srfl;
    public ListView listview;
    public BaseAdapter adapter;

    public abstract BaseAdapter getListViewAdapter();

    public abstract int getListViewDividerHeight();

    /**
     * 固定，不要覆盖此方法
     */
    @Override
    public int getContentView() {
        // Every id looked up in initView() comes from this layout, so overriding it requires a
        // layout with the same ids.
        return R.layout.x_layout_general_top_bottom_bar_listview;
    }

    /**
     * 初始化View，调用后会自动调用update()方法
     */
    public abstract void setView(View viewContent);

    @Override
    public void initView(View viewContent) {
        layout_topbar = (ViewGroup) viewContent.findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) viewContent.findViewById(R.id.layout_bottombar);
        srfl = (SwipeRefreshLayout) getItemView(R.id.srfl);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is turned off immediately; progress is shown through the
                // loading indicator instead.
                srfl.setRefreshing(false);
                update();
            }
        });
        listview = (ListView) getItemView(R.id.listview);
        listview.setDividerHeight(getListViewDividerHeight());
        adapter = getListViewAdapter();
        // The adapter is taken once here; setXListData() notifies this same instance, so it should
        // present listData.
        listview.setAdapter(adapter);
        setView(viewContent);
        // setView() runs first, so update() sees a fully configured list and any listener the
        // subclass set.
        update();
    }

    public abstract void update();

    /**
     * Replaces the default refresh listener from initView(); a null srfl, before initView(), makes
     * this a no-op.
     */
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onSwipeRefreshLayoutListener) {
        if (srfl != null) {
            srfl.setOnRefreshListener(onSwipeRefreshLayoutListener);
        }
    }

    public void setSwipeRefreshLayoutEnable(boolean isEnable) {
        if (srfl != null) {
            srfl.setEnabled(isEnable);
        }
    }

    /**
     * The pull spinner is cleared whenever srfl exists; the flag then decides between showLoad()
     * and hideLoad().
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (srfl != null) {
            srfl.setRefreshing(false);
        }
        if (isRefreshing) {
            showLoad();
        } else {
            hideLoad();
        }
    }

    /**
     * 填充数据，刷新adapter
     *
     * @param list
     */
    public void setXListData(List<T> list) {
        // Clear-then-add means null gives an empty list; adapter must already exist, so this needs
        // initView() to have run.
        listData.clear();
        if (list != null) {
            listData.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

}
