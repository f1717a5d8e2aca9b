/*
 * Builds a base screen for a list of type T in a ListView wrapped in a SwipeRefreshLayout, with
 * top and bottom bars and two cover layers that start hidden. initView sets the divider and
 * adapter from the subclass, runs setView before the adapter is attached, then calls update for
 * the first load. Pulling to refresh calls update again, and results come back through
 * setXListData, which replaces listData.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;

import java.util.List;

public abstract class XActivity_ListView<T> extends XActivity<T> {

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public ViewGroup layout_cover1;
    public ViewGroup layout_cover2;
    public SwipeRefreshLayout srfl;
    public ListView listview;
    public XAdapter_ListView adapter;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_listview;
    }

    @Override
    public void initView() {
        this.layout_topbar = findViewById(R.id.layout_topbar);
        this.layout_bottombar = findViewById(R.id.layout_bottombar);
        this.layout_cover1 = findViewById(R.id.layout_cover1);
        // Both cover layers start as GONE, and nothing in this class shows them again.
        this.layout_cover1.setVisibility(View.GONE);
        this.layout_cover2 = findViewById(R.id.layout_cover2);
        this.layout_cover2.setVisibility(View.GONE);
        this.srfl = findViewById(R.id.srfl);
        // The swipe spinner is stopped at once and loading is shown by the subclass's own update,
        // so the pull only triggers a reload.
        this.srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                update();
            }
        });
        this.listview = findViewById(R.id.listview);
        this.listview.setDividerHeight(getListViewDividerHeight());
        this.adapter = getListViewAdapter();
        setView();
        this.listview.setAdapter(adapter);
        update();
    }

    /**
     * Every call replaces the whole list, and null data gives an empty list.
     */
    public void setXListData(List<T> data) {
        listData.clear();
        if (data != null) {
            listData.addAll(data);
        }
        this.adapter.notifyDataSetChanged();
    }

    // 子类可以调用的
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // This replaces the listener installed in initView, so after it a pull no longer calls
        // update unless the new listener does.
        if (this.srfl != null) {
            this.srfl.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setSwipeRefreshLayoutEnable(boolean enable) {
        if (this.srfl != null) {
            this.srfl.setEnabled(enable);
        }
    }

    /**
     * The swipe spinner is always switched off whatever the argument is, and the busy state is
     * shown through showLoad and hideLoad instead.
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (this.srfl != null) {
            this.srfl.setRefreshing(false);
        }
        if (isRefreshing) {
            this.showLoad();
        } else {
            this.hideLoad();
        }
    }

    // 子类必须重写方法
    public abstract void update();

    public abstract void setView();

    public abstract XAdapter_ListView getListViewAdapter();

    public abstract int getListViewDividerHeight();

}
