/*
 * Builds a base screen for a list of type T shown in an XFixHeightListView inside a ScrollView,
 * between top and bottom bar containers. initView finds these views, applies the subclass's
 * divider height and adapter, and calls setView before the adapter is attached. It then calls
 * update, where the subclass loads data and passes it to setXListData.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;

import java.util.List;

public abstract class XActivity_FixHeightListView<T> extends XActivity<T> {

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public ScrollView scrollView;
    public XFixHeightListView listview;
    public BaseAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_fixheightlistview;
    }

    @Override
    public void initView() {
        this.layout_topbar = findViewById(R.id.layout_topbar);
        this.layout_bottombar = findViewById(R.id.layout_bottombar);
        this.scrollView = findViewById(R.id.scrollView);
        this.listview = findViewById(R.id.fixheightlistview);
        this.listview.setDividerHeight(getListViewDividerHeight());
        this.adapter = getListViewAdapter();
        // setView runs after the adapter is created but before it is set on the list, so the
        // subclass can still adjust the list or bars first.
        setView();
        this.listview.setAdapter(adapter);
        update();
    }

    /**
     * The shared listData is cleared and refilled, so null data leaves the list empty, and the
     * adapter is told to redraw it.
     */
    public void setXListData(List<T> data) {
        listData.clear();
        if (data != null) {
            listData.addAll(data);
        }
        this.adapter.notifyDataSetChanged();
    }

    // 子类必须重写方法
    public abstract void update();

    public abstract void setView();

    public abstract BaseAdapter getListViewAdapter();

    public abstract int getListViewDividerHeight();

}
