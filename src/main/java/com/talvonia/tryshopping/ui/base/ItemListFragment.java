/*
 * Base fragment that shows a list of E in the init_item_list layout together with loading, empty
 * and error indicators. onCreate creates the backing list and onViewCreated wires the bound list
 * view: empty view, header views, click listeners, then the adapter from createAdapter and the
 * configAdapter hook. Data enters through setData, or by editing getData() and then calling
 * notifyDataSetChanged, and both copy the list into the adapter. The show methods toggle the
 * indicator views for loading, empty and network-error states.
 */
package com.talvonia.tryshopping.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListFragment<E, V extends AbsListView> extends BaseFragment {

    // Views are bound by ItemListFragment$$ViewBinder
    V listView;

    View emptyView;

    View pbLoading;
    LinearLayout tvEmpty;
    ImageView ivError;

    protected SingleTypeAdapter<E> adapter;
    /**
     * Backing data for the adapter and for click positions; created in onCreate, so it is null
     * before then.
     */
    protected List<E> list;
    /**
     * Only read in configureList, so setHeaderView must be called before onViewCreated for the
     * headers to appear.
     */
    private IncludeHeaderView headerView;

    protected abstract SingleTypeAdapter<E> createAdapter(List<E> items);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureList(getListView());
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list;
    }

    /**
     * Header views are added before setAdapter, which ListView required before API 19.
     * configListView runs before the adapter exists, and configAdapter after it is attached.
     */
    private void configureList(V view) {
        listView.setEmptyView(emptyView);
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (headerView != null) {
                for (View headerView : headerView.getHeaderViews()) {
                    listView.addHeaderView(headerView);
                }
            }
        }

        configListView(view);
        adapter = createAdapter(list);
        view.setAdapter(adapter);
        configAdapter(adapter);
    }

    public V getListView() {
        return listView;
    }

    /**
     * Does nothing before the adapter exists. It shows the empty view when the list is empty but
     * never hides it again; returns this so calls can be chained.
     */
    protected ItemListFragment<E, V> notifyDataSetChanged() {
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                showNoDataView();
            }
        }
        return this;
    }

    /**
     * Needs the adapter from onViewCreated; the adapter is reset to its empty array.
     */
    public void clearData() {
        list.clear();
        adapter.setItems((Object[]) null);
    }

    public List<E> getData() {
        return list;
    }

    /**
     * Items are copied into list, so the caller's list is not kept. A null or empty input shows
     * the empty view; other input hides the loading view. The adapter must already exist, which
     * is true only after onViewCreated.
     */
    public void setData(List<E> items) {
        list.clear();
        if (CollectionUtil.isNullOrEmpty(items)) {
            adapter.setItems((Object[]) null);
            showNoDataView();
        } else {
            list.addAll(items);
            adapter.setItems(list);
            if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        }
    }

    public void configAdapter(SingleTypeAdapter<E> adapter) {

    }

    public void configListView(V view) {
        view.setOnItemClickListener((parent, view1, position, id) -> {
            if (view instanceof ListView) {
                ListView listView = (ListView) view;
                // The list's positions count header rows, so the header count is subtracted. With
                // two headers, a tap on the first data row gives 2 - 2 = 0, and a tap on a header
                // gives a negative value that is ignored.
                position -= listView.getHeaderViewsCount();
            }
            if (position >= 0) {
                onListItemClick(position, list.get(position));
            }
        });
        view.setOnItemLongClickListener((parent, view1, position, id) -> {
            if (view instanceof ListView) {
                ListView listView = (ListView) view;
                position -= listView.getHeaderViewsCount();
            }
            // Header rows give false, so a long press on them is not consumed.
            return position >= 0 && onListItemLongClick(position, list.get(position));
        });
    }

    public void onListItemClick(int position, E other) {
    }

    public boolean onListItemLongClick(int position, E other) {
        return false;
    }

    public final void setHeaderView(IncludeHeaderView headerView) {
        this.headerView = headerView;
    }
    /**
     * The error icon is hidden only when tvEmpty is present.
     */
    public void showNoDataView() {
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            ivError.setVisibility(View.GONE);
        }
    }
    public void showNetErrorView(final AsyncHttpTask task) {
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        // The error icon shows and, when tapped, calls send on the task passed in; each call
        // replaces the previous click listener.
        ivError.setVisibility(View.VISIBLE);
        ivError.setOnClickListener(view -> task.send());
    }
    public void showLoadDataView() {
        // Unlike the two methods above, these dereference all three views without null checks.
        pbLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        ivError.setVisibility(View.GONE);
    }
    public void showLoadDataViewNo() {
        pbLoading.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        ivError.setVisibility(View.GONE);
    }

}
