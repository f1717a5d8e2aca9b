/*
 * Shows a paged list of stock-in records that can be sorted by newest or by amount and narrowed by
 * filters chosen in FilterActivity. shelfField, shelfSort and filterList hold the current query
 * and are read by every request. The first view creation, each sort click and each filter result
 * update them and send a StockTask, which resets the page index and replaces the list;
 * MoreStockTask asks for the next page and appends. Pull-to-refresh runs RefreshStockTask, which
 * repeats the first-page query but drives the swipe spinner instead of the loading view.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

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
import com.talvonia.tryshopping.entity.model.stock.StorageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.StorageRequest;
import com.talvonia.tryshopping.entity.response.stock.StorageResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.stock.StorageAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class RuKuListFragment extends PageItemListFragment<StorageBean, ListView> {

    SwipeRefreshLayout refresh;
    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;
    /**
     * Filters last returned by FilterActivity; they are passed back into FilterActivity when it is
     * reopened and are sent with every request.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Sort field and direction sent in every StorageRequest; they start as newWhsIn/desc, the same
     * state OnClick_News restores.
     */
    private String shelfField = "newWhsIn";
    private String shelfSort = "desc";
    private boolean isOrder=false;


    public RuKuListFragment() {
    }
    public static RuKuListFragment newInstance() {
        Bundle b = new Bundle();
        RuKuListFragment fragment = new RuKuListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void loadMoreTask() {
        new MoreStockTask().send();
    }

    @Override
    protected SingleTypeAdapter<StorageBean> createAdapter(List<StorageBean> items) {
        return new StorageAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, StorageBean po) {
        super.onListItemClick(position, po);
        // Opens the detail screen for the tapped row, passing the record's whsIn id under the
        // "storage" extra.
        api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", po.getWhsInId());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refresh.setOnRefreshListener(refreshListener);
        // Loads page one with the default sort and an empty filter list.
        new StockTask().send();
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    public void OnClick_Filter() {
        Intent intent = FilterActivity.createIntent(activity,"whsIn", filterList);
        // onActivityResult checks for request code 10000, so these two values must stay equal.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        /*智能筛选*/
        if (requestCode == 10000) {
            String js=data.getStringExtra("item");
            // The result comes back as a JSON array under "item" and replaces filterList. The icon
            // and label are marked selected only when at least one filter remains, and the list is
            // then reloaded from page one.
            filterList=new Gson().fromJson(js,new TypeToken<List<FilterBean>>(){}.getType());
            if (CollectionUtil.isNotEmpty(filterList)) {
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            } else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
            new StockTask().send();
        }
    }

    /**
     * shelfSort goes back to "desc", matching the default icon, so the newest ordering always
     * lists newest first.
     */
    public void OnClick_News() {
        changeColor(desc_news);
        shelfField = "newWhsIn";
        shelfSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new StockTask().send();
    }

    public void OnClick_Price() {
        changeColor(desc_price);
        shelfField = "amount";
        // Each click flips the direction. Starting from the default desc, the first press gives
        // asc, so after OnClick_News a price tap sorts by amount ascending and a second tap
        // switches to desc.
        if (shelfSort.equals("desc")) {
            shelfSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            shelfSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new StockTask().send();
    }

    public void changeColor(TextView selectTextView) {
        // Both tabs are reset to text_9 first and then only the chosen one gets text_3, so exactly
        // one tab looks active.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        selectTextView.setTextColor(getResources().getColor(R.color.text_3));
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> new RefreshStockTask().send();

    @Override
    protected int getContentView() {
        return R.layout.stock_fragment;
    }

    private class MoreStockTask extends AsyncHttpTask<StorageResponse> {
        @Override
        public void onNormal(StorageResponse resultBean) {
            super.onNormal(resultBean);
            addData(resultBean.getDataLine());
            updateHaveNextStatus(resultBean);
        }

        @Override
        protected BaseRequest getRequest() {
            // Uses the current sort and filters with the fragment's current page index, so the
            // next page continues the same query and addData appends it.
            StorageRequest request = new StorageRequest(shelfField,shelfSort,filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }
    }

    private class StockTask extends AsyncHttpTask<StorageResponse> {
        @Override
        public void onNormal(StorageResponse resultBean) {
            super.onNormal(resultBean);
            setData(resultBean.getDataLine());
            updateHaveNextStatus(resultBean);
        }

        @Override
        protected BaseRequest getRequest() {
            StorageRequest request = new StorageRequest(shelfField,shelfSort,filterList);
            // resetPageIndex puts paging back at the start, which is why setData replaces the rows
            // instead of appending.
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


    private class RefreshStockTask extends StockTask {
        /**
         * Left empty so the full-screen loading view is not shown during a pull-to-refresh;
         * onFinish stops the swipe spinner instead of calling dismissLoading.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }
}
