/*
 * Shows a paged, sortable and filterable list of allot orders. The sort field, the sort direction
 * and the filter list are shared state that every request reads. Any control that changes them
 * sends AllotOrderTask, which restarts from the first page and replaces the rows. When the base
 * class asks for more, MoreAlloOrderTask fetches the current page index and appends. A swipe
 * refresh, or a RESULT_OK return from the detail or filter screen, reloads through RefreshTask,
 * which also stops the refresh spinner.
 */
package com.talvonia.tryshopping.ui.allot;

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
import com.talvonia.tryshopping.entity.model.allot.AllotOrderItemBean;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderIndexResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllotOrderIndexFragment extends PageItemListFragment<AllotOrderItemBean, ListView> {

    SwipeRefreshLayout refresh;
    TextView desc_price;
    ImageView order_by_img;
    TextView news;
    ImageView filterImg;
    TextView filterTxt;
    /**
     * Sorting starts as newest first. OnClick_News and OnClick_Price change these two values
     * before each reload.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";
    /**
     * Holds the filter conditions chosen in FilterActivity; an empty list means unfiltered. The
     * list is passed back to FilterActivity and into every list request.
     */
    private List<FilterBean> filterList = new ArrayList();

    public static AllotOrderIndexFragment newInstance() {
        Bundle args = new Bundle();
        AllotOrderIndexFragment fragment = new AllotOrderIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_allot_order_index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists.
        new AllotOrderTask().send();
        refresh.setOnRefreshListener(ref);
    }

    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    public void onListItemClick(int position, AllotOrderItemBean item) {
        super.onListItemClick(position, item);
        // Request code 1000 ties the detail screen's result to a refresh in onActivityResult.
        api.startActivityForResultSerializable(activity, AllotOrderDetailActivity.class, 1000, item.getOrderId());
    }

    protected SingleTypeAdapter<AllotOrderItemBean> createAdapter(List<AllotOrderItemBean> items) {
        return new AllotOrderIndexAdapter(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return does nothing, so the list and the filter stay as they were.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                new RefreshTask().send();
                break;
            case 10000:
                // The filter screen returns its selection as JSON under "item". Gson rebuilds the
                // List<FilterBean> through the TypeToken because generic type arguments are erased
                // at runtime.
                String item = data.getStringExtra("item");
                Type type = new TypeToken<List<FilterBean>>() {
                }.getType();
                Gson gson = new Gson();
                filterList = gson.fromJson(item, type);
                // The filter icon and text show the selected state only while at least one
                // condition is active.
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                new RefreshTask().send();
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener ref = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshTask().send();
        }
    };

    public void OnClick_Filter() {
        startActivityForResult(FilterActivity.createIntent(activity, "allotOrder", filterList), 10000);
    }

    public void OnClick_News() {
        // orderSort goes back to "desc" and is sent with "newOrder", so the next price tap sorts
        // ascending.
        changeColor(news);
        order_by_img.setImageResource(R.mipmap.desc_default);
        orderField = "newOrder";
        orderSort = "desc";
        new AllotOrderTask().send();
    }

    public void OnClick_Price() {
        changeColor(desc_price);
        orderField = "amount";
        // Each price tap flips the direction. Starting from "desc", the first tap gives "asc" with
        // the desc_asc icon, the second gives "desc" with desc_desc, and so on.
        if (orderSort.equals("desc")) {
            orderSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            orderSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new AllotOrderTask().send();
    }

    /**
     * Resets both sort labels to the inactive colour, then highlights only the tapped one.
     */
    public void changeColor(TextView tv) {
        news.setTextColor(getResources().getColor(R.color.text_6));
        desc_price.setTextColor(getResources().getColor(R.color.text_6));
        tv.setTextColor(getResources().getColor(R.color.text_3));
    }

    /**
     * Sends the same request and replaces the rows just as AllotOrderTask does. onStart is emptied
     * so the start behaviour inherited from AsyncHttpTask is skipped, and onFinish ends the swipe
     * spinner unless the activity is closing.
     */
    private class RefreshTask extends AllotOrderTask {

        public void onStart() {}

        public void onFinish() {
            if (isFinishing()) return;
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreTask() {
        new MoreAlloOrderTask().send();
    }

    private class AllotOrderTask extends AsyncHttpTask<AllotOrderIndexResponse> {

        @Override
        public void onNormal(AllotOrderIndexResponse response) {
            if (isFinishing()) return;
            // setData replaces the rows. Together with resetPageIndex in getRequest, this makes
            // every run a fresh first page.
            setData(response.getDataLine());
            // Lets the base class record whether another page exists for later load-more calls.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            AllotOrderIndexRequest request = new AllotOrderIndexRequest(orderField, orderSort, filterList);
            // resetPageIndex restarts paging, so a new sort or filter always begins at the first
            // page.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class MoreAlloOrderTask extends AsyncHttpTask<AllotOrderIndexResponse> {

        @Override
        public void onNormal(AllotOrderIndexResponse response) {
            if (isFinishing()) return;
            // addData appends instead of replacing, keeping the rows already loaded.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            AllotOrderIndexRequest request = new AllotOrderIndexRequest(orderField, orderSort, filterList);
            // Uses the page index kept by the base class rather than resetting it.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Reports the end of this load-more request to the base class.
            loadMoreTaskFinish();
        }
    }
}
