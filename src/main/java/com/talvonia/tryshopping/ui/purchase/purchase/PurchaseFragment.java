/*
 * Shows a paged list of purchase orders that can be sorted by newest or by amount and narrowed by
 * filters picked in FilterActivity. The sort field, sort direction and filter list are fragment
 * state that every request task reads in getRequest. Each click handler therefore updates that
 * state first and then sends a PurchaseTask to reload from the first page. PurchaseTask replaces
 * the list through setData, MorePurchaseTask appends the next page through addData, and
 * RefreshPurchaseTask reuses the first-page request with the swipe spinner instead of the loading
 * view.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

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
import com.talvonia.tryshopping.entity.model.purchase.PurchaseBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends PageItemListFragment<PurchaseBean, ListView> {
    /**
     * Filters chosen last time. They are sent with every request and handed back to FilterActivity
     * when it is opened again.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    /**
     * Sort field is either "newShelf" or "amount". Sort direction is "desc" or "asc". The two are
     * kept separately, and switching back to newest resets the direction to "desc".
     */
    private String shelfField = "newShelf";
    private String shelfSort = "desc";
    private boolean isOrder = false;

    public static PurchaseFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh goes through RefreshPurchaseTask, which keeps the current sort and
        // filters.
        refresh.setOnRefreshListener(refreshListener);

        // The first page loads as soon as the view exists, using the default newest-first, "desc"
        // order.
        new PurchaseTask().send();
    }

    @Override
    public void onListItemClick(int position, PurchaseBean item) {
        super.onListItemClick(position, item);
        startActivity(PurchaseDetailActivity.createIntent(activity, item.getPorderId()));
    }

    @Override
    public void loadMoreTask() {
        new MorePurchaseTask().send();
    }

    @Override
    protected SingleTypeAdapter<PurchaseBean> createAdapter(List<PurchaseBean> items) {
        // The adapter is built from the activity alone; rows reach it through setData and addData
        // in the tasks.
        return new PurchaseAdapter(activity);
    }

    @Override
    public void configListView(ListView lv_new) {
        super.configListView(lv_new);
        // Applies 8 dp of horizontal padding, converted to pixels for the current screen, with
        // none at the top or bottom.
        int padding = DisplayUtil.dip2px(8);
        lv_new.setPadding(padding,0,padding,0);
    }

    //筛选
    public void OnClick_Filter() {
        // Request code 10000 must match the case in onActivityResult. The current filterList is
        // passed along so the filter screen receives the existing selections.
        startActivityForResult(FilterActivity.createIntent(activity,"porder",filterList), 10000);
    }

    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return keeps the previous filters and list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10000:
                String item = data.getStringExtra("item");
                // The result arrives as a JSON string under "item" and replaces filterList as a
                // whole. The icon and label are marked selected only when the new list has
                // entries.
                filterList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>(){}.getType());
                if (CollectionUtil.isNotEmpty(filterList)){
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                }else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }

                new PurchaseTask().send();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.purchase_fragment;
    }

    SwipeRefreshLayout refresh;
    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;


    //最新上架
    public void OnClick_News() {
        changeColor(desc_news);
        // The field changes here, shelfSort goes back to "desc" and the icon resets to the
        // default look.
        shelfField = "newShelf";
        shelfSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new PurchaseTask().send();
    }

    //按价格
    public void OnClick_Price() {
        changeColor(desc_price);
        // Price sorting flips direction on each tap, starting from the current shelfSort. After
        // OnClick_News it is "desc", so the first price tap gives "asc" with the desc_asc icon,
        // and a second tap gives "desc" with desc_desc.
        shelfField = "amount";
        if (shelfSort.equals("desc")) {
            shelfSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            shelfSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new PurchaseTask().send();
    }

    public void changeColor(TextView view) {
        // Both sort labels drop to the text_9 colour, then only the tapped one is raised to
        // text_3, so it alone reads as active.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        view.setTextColor(getResources().getColor(R.color.text_3));
    }


    /**
     * Load-more task. It asks for the page given by getPageIndex with the current sort and
     * filters, then appends the result instead of replacing the list.
     */
    private class MorePurchaseTask extends AsyncHttpTask<PurchaseResponse> {
        @Override
        public void onNormal(PurchaseResponse resp) {
            super.onNormal(resp);
            addData(resp.getDataLine());
            updateHaveNextStatus(resp);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseRequest request = new PurchaseRequest(shelfField,shelfSort,filterList);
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
     * First-page task used by the initial load and by sort and filter changes. resetPageIndex
     * feeds the request and setData replaces the list; the loading view is shown at start and
     * dismissed at finish.
     */
    private class PurchaseTask extends AsyncHttpTask<PurchaseResponse> {
        @Override
        public void onNormal(PurchaseResponse resp) {
            super.onNormal(resp);
            setData(resp.getDataLine());
            updateHaveNextStatus(resp);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseRequest request = new PurchaseRequest(shelfField,shelfSort,filterList);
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

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshPurchaseTask().send();
        }
    };

    /**
     * Pull-to-refresh subclass. onStart is emptied so the full loading view does not cover the
     * list, and onFinish stops the swipe spinner instead of dismissing a loading view.
     */
    private class RefreshPurchaseTask extends PurchaseTask {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }


}
