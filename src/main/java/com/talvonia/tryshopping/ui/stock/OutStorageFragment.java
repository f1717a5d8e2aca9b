/*
 * Shows a paged, pull-to-refresh list of out-of-storage records that can be sorted and filtered,
 * and opens a record's detail screen on tap. The sort field, sort order and filter list are shared
 * state that every request task reads when it builds its OutStorageRequest. Each click handler
 * therefore changes that state first and then sends a new StockTask. StockTask resets the page
 * index and replaces the list, MoreStockTask requests the current page and appends to it, and
 * RefreshStockTask reuses StockTask but drives the swipe spinner instead of the loading view.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.stock.OutStorageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.OutStorageRequest;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OutStorageFragment extends PageItemListFragment<OutStorageBean, ListView> {
    SwipeRefreshLayout refresh;
    TextView desc_news;

    TextView desc_price;
    ImageView order_by_img;
    //刷新商品列表
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {//下拉刷新
            // A pull-down reloads from the first page and replaces the list, using the current
            // sort and filters.
            new RefreshStockTask().send();
        }
    };

    ImageView filterImg;
    TextView filterTxt;
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * shelfField and shelfSort go into every request; they start as newest-first on newWhsOut, the
     * same state that OnClick_News restores.
     */
    private String shelfField = "newWhsOut";//默认排序
    private String shelfSort = "desc";
    private boolean isOrder = false;

    public static OutStorageFragment newInstance() {
        Bundle args = new Bundle();
        OutStorageFragment fragment = new OutStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.stock_fragment;
    }

    @Override
    public void loadMoreTask() {
        new MoreStockTask().send();
    }

    @Override
    protected SingleTypeAdapter<OutStorageBean> createAdapter(List<OutStorageBean> rows) {
        // The rows argument is not passed on; the adapter receives data later through setData and
        // addData in the tasks.
        return new OutStorageAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, OutStorageBean data) {
        super.onListItemClick(position, data);
        // The tapped record's whsOutId is passed to the detail screen under the key outStorage.
        api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", data.getWhsOutId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refresh.setOnRefreshListener(refreshListener);

        // The first load runs only after the view exists, because the task callbacks touch the
        // list and loading views.
        new StockTask().send();
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        int dp8 = DisplayUtil.dip2px(8.0F);
        lv.setPadding(dp8, 0, dp8, 0);
    }

    /**
     * 筛选
     */
    public void OnClick_Filter() {
        // Request code 10000 must match the case in onActivityResult; the current filterList is
        // sent along with the key whsOut.
        startActivityForResult(FilterActivity.createIntent(activity, "whsOut", filterList), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen returns here and leaves both the filters and the list
        // unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 10000:
                String json_filter = data.getStringExtra("item");
                Gson gson = new Gson();
                // The returned JSON replaces filterList entirely. The icon and text are marked
                // selected only while at least one filter is present, and the list then reloads
                // from the first page.
                filterList = gson.fromJson(json_filter, new TypeToken<List<FilterBean>>() {
                }.getType());
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }

                new StockTask().send();
                break;
        }
    }

    public void OnClick_News() {
        changeColor(desc_news);
        // Resets both the field and the order, so a later price click always starts from desc and
        // flips to asc.
        shelfField = "newWhsOut";
        shelfSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new StockTask().send();
    }

    public void OnClick_Price() {
        changeColor(desc_price);
        shelfField = "amount";
        // Each price click flips the order, which is shared with the news sort. For example, after
        // OnClick_News sets desc, the first price click sends amount asc with the asc arrow, and
        // the next one sends amount desc with the desc arrow.
        if (shelfSort.equals("desc")) {
            shelfSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            shelfSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new StockTask().send();
    }

    public void changeColor(TextView thisTextView) {
        // Both sort labels are greyed first and only the passed one is highlighted, so exactly one
        // label appears active.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        thisTextView.setTextColor(getResources().getColor(R.color.text_3));
    }

    private class RefreshStockTask extends StockTask {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);// 隐藏刷新进度条
        }
    }

    private class StockTask extends AsyncHttpTask<OutStorageResponse> {
        @Override
        public void onNormal(OutStorageResponse res) {
            super.onNormal(res);
            // Replaces the whole list with the returned page and records whether another page
            // exists for loadMoreTask.
            setData(res.getDataLine());
            updateHaveNextStatus(res);
        }

        @Override
        protected BaseRequest getRequest() {
            OutStorageRequest request = new OutStorageRequest(shelfField, shelfSort, filterList);
            // Resetting the page index makes every new sort, filter or refresh begin at the first
            // page.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    private class MoreStockTask extends AsyncHttpTask<OutStorageResponse> {
        @Override
        public void onNormal(OutStorageResponse res) {
            super.onNormal(res);
            // Appends instead of replacing, so the sort and filter state must match what produced
            // the pages already shown.
            addData(res.getDataLine());
            updateHaveNextStatus(res);
        }

        @Override
        protected BaseRequest getRequest() {
            OutStorageRequest request = new OutStorageRequest(shelfField, shelfSort, filterList);
            // Uses the current page index without resetting it, unlike StockTask.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Tells the base list that this load-more request is over, so another one can start.
            loadMoreTaskFinish();
        }
    }
}
