/*
 * Shows a paged, filterable list of ArrivalBean and returns the tapped item to the host activity.
 * Three tasks share one request shape built from listType, filterList and keyWord. ArrivalTask
 * loads the first page after view creation and after each filter change, RefreshPurchaseTask
 * reruns it on pull-to-refresh, and MoreArrivalTask appends further pages. Selecting a row sets
 * RESULT_OK with the bean under "item" and finishes the activity.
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
import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalRequest;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.purchase.arrival.ArrivalAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ArrivalFilterFragment extends PageItemListFragment<ArrivalBean, ListView> {

    SwipeRefreshLayout refresh;
    ImageView filterImg;
    TextView filterTxt;
    TextView count;
    /**
     * Sent unchanged with every request.
     */
    private String listType = "NList";
    /**
     * Filter choices from FilterActivity, replaced as a whole on each filter result.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Null when the host passes no keyword.
     */
    private String keyWord;

    /**
     * str may be null, and onViewCreated reads it back under the key "keyWord".
     */
    public static ArrivalFilterFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("keyWord", str);
        ArrivalFilterFragment fragment = new ArrivalFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the first task is sent, because getRequest uses it.
        this.keyWord = getArguments().getString("keyWord");
        refresh.setOnRefreshListener(refreshListener);
        new ArrivalTask().send();
    }

    @Override
    public void onListItemClick(int index, ArrivalBean item) {
        super.onListItemClick(index, item);
        // TuoHuoActivity reads this "item" extra as an ArrivalBean when its request code 1000
        // returns.
        activity.setResult(Activity.RESULT_OK,new Intent().putExtra("item",item));
        activity.finish();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshPurchaseTask().send();
        }
    };

    @Override
    public void loadMoreTask() {
        new MoreArrivalTask().send();
    }

    @Override
    protected SingleTypeAdapter<ArrivalBean> createAdapter(List<ArrivalBean> items) {
        return new ArrivalAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Adds an 8dp inset, converted to pixels, on the left and right only.
        int dp8 = DisplayUtil.dip2px(8);
        listView.setPadding(dp8, 0, dp8, 0);
    }

    public void OnClick_Filter() {
        // Request code 10000 marks the filter result, and the current filterList goes along with
        // the request.
        startActivityForResult(FilterActivity.createIntent(activity, "purchase", this.filterList), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    String result = data.getStringExtra("item");
                    // The result comes back as a JSON string, and Gson turns it into a list of
                    // FilterBean. The TypeToken keeps the element type.
                    this.filterList = new Gson().fromJson(result, new TypeToken<List<FilterBean>>() {
                    }.getType());
                    // The icon and label are marked selected only while the list holds at least
                    // one filter.
                    if (CollectionUtil.isNotEmpty(filterList)) {
                        filterImg.setSelected(true);
                        filterTxt.setSelected(true);
                    } else {
                        filterImg.setSelected(false);
                        filterTxt.setSelected(false);
                    }
                    // A filter change reloads from the first page.
                    new ArrivalTask().send();
                    break;

            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.purchase_filter;
    }


    private class ArrivalTask extends AsyncHttpTask<ArrivalResponse> {

        @Override
        public void onStart() {
            // The first-load view is shown here, and RefreshPurchaseTask overrides this hook with
            // nothing.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ArrivalResponse response) {
            super.onNormal(response);
            // Shows the total count from the response, not the number of rows loaded so far.
            count.setText(String.valueOf(response.getTotalCount()));
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ArrivalRequest request = new ArrivalRequest(listType, filterList, keyWord);
            // resetPageIndex puts paging back to the start, so this task fetches the first page
            // and setData replaces the list.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Uses the same request and result handling as ArrivalTask. Only the start and finish hooks
     * differ, because the swipe layout's own indicator is already showing.
     */
    private class RefreshPurchaseTask extends ArrivalTask {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            // Stops the pull-to-refresh indicator when the task finishes.
            refresh.setRefreshing(false);
        }

    }

    /**
     * Has no start hook and calls loadMoreTaskFinish when done, so the base class can end its
     * load-more state.
     */
    private class MoreArrivalTask extends AsyncHttpTask<ArrivalResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ArrivalResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ArrivalRequest request = new ArrivalRequest(listType, filterList, keyWord);
            // Uses the current page index from the base class instead of resetting it, and
            // onNormal appends with addData rather than replacing.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
