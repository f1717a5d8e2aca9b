/*
 * Paged, pull-to-refresh list of purchase orders matching a keyword and a set of filter
 * conditions. PurchaseTask replaces the list with a fresh first load and the total count.
 * RefreshPurchaseTask does the same for a swipe refresh, and MorePurchaseTask appends the next
 * page. The filter button opens FilterActivity with the current conditions; its result replaces
 * filterList and triggers a reload. Tapping an order returns it to the calling activity and closes
 * it.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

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
import com.talvonia.tryshopping.ui.purchase.purchase.PurchaseAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFilterFragment extends PageItemListFragment<PurchaseBean, ListView>{

    /**
     * Package-visible so the generated binder can assign them.
     */
    SwipeRefreshLayout refresh;
    ImageView filterImg;
    TextView filterTxt;
    TextView count;

    /**
     * Current filter conditions; sent with every request and handed to FilterActivity so it can
     * show them.
     */
    private List<FilterBean> filterList=new ArrayList<>();
    private String keyWord;

    private SwipeRefreshLayout.OnRefreshListener refreshListener  = () -> {
        new RefreshPurchaseTask().send();
    };

    @Override
    protected int getContentView() {
        return R.layout.purchase_filter;
    }

    public static PurchaseFilterFragment newInstance(String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord",keyWord);
        PurchaseFilterFragment fragment = new PurchaseFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the first load because getRequest uses keyWord; it may be null when no
        // search was entered.
        keyWord = getArguments().getString("keyWord");
        refresh.setOnRefreshListener(refreshListener);
        new PurchaseTask().send();
    }

    /**
     * 点击列表获取采购单
     */
    @Override
    public void onListItemClick(int position, PurchaseBean item) {
        super.onListItemClick(position, item);
        // The tapped order goes back to the caller as the "item" extra, ending the screen.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
        activity.finish();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreTask() {
        new MorePurchaseTask().send();
    }

    @Override
    protected SingleTypeAdapter<PurchaseBean> createAdapter(List<PurchaseBean> items) {
        return new PurchaseAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp horizontal padding on both sides of the list.
        int paddingLR = DisplayUtil.dip2px(8.0f);
        listView.setPadding(paddingLR, 0, paddingLR, 0);
    }

    /**
     * Reuses PurchaseTask's request and result handling but skips the loading view, since the
     * swipe spinner already shows progress, and stops that spinner when done.
     */
    private class RefreshPurchaseTask extends PurchaseTask {
        @Override
        public void onStart() {
            //不显示正在加载
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    private class PurchaseTask extends AsyncHttpTask<PurchaseResponse> {
        @Override
        public void onNormal(PurchaseResponse response) {
            super.onNormal(response);
            // Shows the server's total count, not the number of rows loaded so far.
            count.setText(String.valueOf(response.getTotalCount()));
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseRequest request = new PurchaseRequest(keyWord,  filterList, "NList");
            // Uses resetPageIndex where MorePurchaseTask uses getPageIndex; with setData replacing
            // and addData appending, this separates a reload from loading more.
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

    private class MorePurchaseTask extends AsyncHttpTask<PurchaseResponse>{
        @Override
        public void onNormal(PurchaseResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseRequest request = new PurchaseRequest(keyWord, filterList, "NList");
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Tells the paging base class the load-more request has ended.
            loadMoreTaskFinish();
        }
    }

    public void OnClick_Filter() {

        // The request code 10000 is matched in onActivityResult; "porderList" is passed to
        // FilterActivity together with the current conditions.
        startActivityForResult(
                FilterActivity.createIntent(activity, "porderList", filterList),
                10000
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen keeps the previous conditions and does not reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10000:
                String jsonList = data.getStringExtra("item");
                // The result carries the conditions as a JSON list, parsed back with Gson.
                filterList = new Gson().fromJson(jsonList, new TypeToken<List<FilterBean>>() {
                }.getType());

                // The filter icon and text are highlighted only while at least one condition is
                // active.
                if (CollectionUtil.isNotEmpty(filterList)){
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                }else{
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                // Reloads with the new conditions.
                new PurchaseTask().send();
                break;
        }
    }
}
