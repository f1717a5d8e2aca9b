/*
 * Lists purchase returns in a paged, pull-to-refresh list. The list can be sorted by newest or by
 * amount and narrowed with filters from FilterActivity. Every request reads the sort key, sort
 * direction and filter list from fields, so each change to them is followed by a fresh first-page
 * load through ArrivalTask. Scrolling appends later pages through MoreArrivalTask with the same
 * criteria. Tapping a row opens TuoHuoDetailActivity for that return.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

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
import com.talvonia.tryshopping.entity.model.purchase.TuoHuoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.TuoHuoRequest;
import com.talvonia.tryshopping.entity.response.purchase.TuoHuoResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货订单
 */
public class TuohuoFragment extends PageItemListFragment<TuoHuoBean, ListView> {

    SwipeRefreshLayout refresh;
    TextView desc_news;//最新
    TextView desc_price;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;

    /**
     * Current filters. They are sent with every list request and handed back to FilterActivity so
     * it can show them again.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Sort state shared by all requests, newest first by default. The key is "newShelf" or
     * "amount", and the direction is "desc" or "asc".
     */
    private String shelfField = "newShelf";
    private String shelfSort = "desc";
    private boolean isOrder = false;

    @Override
    protected int getContentView() {
        return R.layout.purchase_fragment;
    }

    public static TuohuoFragment newInstance(){
        Bundle b = new Bundle();
        TuohuoFragment f = new TuohuoFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onViewCreated(View view,Bundle b) {
        super.onViewCreated(view,b);
        refresh.setOnRefreshListener(refreshListener);
        // First load of page one, using the default sort and an empty filter list.
        new ArrivalTask().send();
    }

    @Override
    public void onListItemClick(int position, TuoHuoBean item) {
        super.onListItemClick(position, item);
        startActivity(TuoHuoDetailActivity.createIntent(activity, item.getPurchaseReturnId()));
    }

    @Override
    public void loadMoreTask() {
        new MoreArrivalTask().send();
    }

    @Override
    protected SingleTypeAdapter<TuoHuoBean> createAdapter(List<TuoHuoBean> items) {
        // The items argument is not passed to the adapter.
        return new TuohuoAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp of left and right padding, converted to pixels for the screen density.
        int padding_horizontal = DisplayUtil.dip2px(8);
        listView.setPadding(padding_horizontal, 0, padding_horizontal, 0);
    }

    //筛选
    public void OnClick_Filter() {
        // Request code 10000 must match the case in onActivityResult. The current filterList is
        // sent along so the filter screen opens with it.
        startActivityForResult(FilterActivity.createIntent(activity,"purchaseReturn",filterList), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the filters and the list as they were.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 10000:
                    // The filter screen returns its selection as a JSON list of FilterBean under
                    // "item". Gson needs the TypeToken because List's element type is erased at
                    // runtime.
                    String json = data.getStringExtra("item");
                    this.filterList = new Gson().fromJson(json, new TypeToken<List<FilterBean>>() {}.getType());
                    // The filter icon and label are marked selected only when at least one filter
                    // is set, signalling that the list is narrowed.
                    if (CollectionUtil.isNotEmpty(filterList)){
                        filterImg.setSelected(true);
                        filterTxt.setSelected(true);
                    }else {
                        filterImg.setSelected(false);
                        filterTxt.setSelected(false);
                    }
                    // New filters mean a new result set, so the list reloads from page one.
                    new ArrivalTask().send();
                    break;
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page one without the full-screen load view; see
            // RefreshPurchaseTask.
            new RefreshPurchaseTask().send();
        }
    };

    public void OnClick_News() {
        changeColor(desc_news);
        // The sort key changes here and shelfSort goes back to "desc".
        shelfField = "newShelf";
        shelfSort = "desc";
        // Newest-first has no direction toggle, so the icon returns to its default before the
        // page-one reload.
        order_by_img.setImageResource(R.mipmap.desc_default);
        new ArrivalTask().send();
    }

    public void OnClick_Price() {
        changeColor(desc_price);
        // Each tap flips the direction. From the default "desc", the first tap gives "asc" with
        // the desc_asc icon, and the next gives "desc" with desc_desc. Because OnClick_News resets
        // the direction to "desc", the first price tap after it is ascending.
        shelfField = "amount";
        if (shelfSort.equals("desc")) {
            shelfSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            shelfSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new ArrivalTask().send();
    }
    /**
     * Greys both sort labels, then highlights the tapped one. The highlight must come last because
     * both callers pass one of the two labels just greyed.
     */
    public void changeColor(TextView isClick) {
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        isClick.setTextColor(getResources().getColor(R.color.text_3));
    }


    /**
     * Sends the same request as ArrivalTask. onStart is empty so no load view appears, and
     * onFinish stops the swipe spinner instead of calling dismissLoading.
     */
    private class RefreshPurchaseTask extends ArrivalTask {
        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }

        @Override
        public void onStart() {}
    }

    /**
     * Fetches the next page. getPageIndex supplies the page and addData appends it, using the
     * current sort and filters so later pages match the first.
     */
    private class MoreArrivalTask extends AsyncHttpTask<TuoHuoResponse> {

        @Override
        public void onNormal(TuoHuoResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            TuoHuoRequest request = new TuoHuoRequest(shelfField, shelfSort, filterList);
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

    /**
     * Loads page one. resetPageIndex supplies the index and setData replaces the list, so this
     * task serves the first load, sort changes and filter changes.
     */
    private class ArrivalTask extends AsyncHttpTask<TuoHuoResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(TuoHuoResponse response) {
            super.onNormal(response);
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            TuoHuoRequest request = new TuoHuoRequest(shelfField, shelfSort, filterList);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
