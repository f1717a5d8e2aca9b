/*
 * Shows a paged, sortable and filterable list of exchange records, and tapping a record opens its
 * detail screen. Every load builds an ExchangeIndexRequest from the shared orderField, orderSort
 * and filterList fields, so sorting, filtering and pull-to-refresh only update that state and send
 * a task. ExchangeTask and its two subclasses restart paging and replace the list, differing only
 * in progress UI. MoreExchangeTask keeps the page index and appends.
 */
package com.talvonia.tryshopping.ui.exchange;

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
import com.talvonia.tryshopping.entity.model.exchange.ExchangeIndexBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeIndexRequest;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeIndexResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ExchangeIndexFragment extends PageItemListFragment<ExchangeIndexBean, ListView> {

    SwipeRefreshLayout refresh;
    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;

    /**
     * These defaults give newest-first order on the first load, and execute overwrites both.
     */
    private String orderField = "newOrder";
    private String orderSort = "desc";

    /**
     * A single flag is shared by both sort columns, so every click on either column flips the
     * direction. Starting from false, the first click sorts ascending and the next sorts
     * descending.
     */
    private boolean isOrder = false;
    /**
     * This is the request code for which onActivityResult reloads the first page; filter results
     * use 10000 instead.
     */
    private final int ADD = 1000;
    /**
     * Starts empty, so the first request carries no filter. It is replaced wholesale by whatever
     * FilterActivity returns.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    public static ExchangeIndexFragment newInstance() {
        Bundle args = new Bundle();
        ExchangeIndexFragment fragment = new ExchangeIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.exchange_index;
    }

    @Override
    protected SingleTypeAdapter<ExchangeIndexBean> createAdapter(List<ExchangeIndexBean> list) {
        // The passed list is ignored, because rows arrive later through setData and addData.
        return new ExchangeIndexVer2Adapter(activity);
    }

    @Override
    public void onListItemClick(int position, ExchangeIndexBean data) {
        super.onListItemClick(position, data);
        api.startActivitySerializable(getActivity(), ExchangeDetailVer2Activity.class, false, data.getId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial load shows the full load-data view and runs before the pull-to-refresh
        // listener is attached.
        new ExchangeTask().send();
        refresh.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(8.0F);
        listView.setPadding(padding, 0, padding, 0);
    }

    public void OnClick_Filter() {
        // Passes the current filters so the filter screen opens with them, and its answer comes
        // back under request code 10000.
        startActivityForResult(FilterActivity.createIntent(activity, "refund", filterList), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, so the filters and the list stay as they were.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 10000:
                    // The filter screen returns its selection as a JSON list of FilterBean under
                    // the "item" extra.
                    String json = data.getStringExtra("item");
                    filterList = new Gson().fromJson(json, new TypeToken<List<FilterBean>>() {
                    }.getType());
                    // The icon and label are highlighted only while at least one filter is active.
                    if (CollectionUtil.isNotEmpty(filterList)) {
                        filterImg.setSelected(true);
                        filterTxt.setSelected(true);
                    } else {
                        filterImg.setSelected(false);
                        filterTxt.setSelected(false);
                    }
                    new NewExchangeTask().send();
                    break;
                case ADD:
                    new ExchangeTask().send();
                    break;
                default:
                    break;
            }
    }


    public void OnClick_News() {
        execute(desc_news, "newOrder");
    }

    public void OnClick_Price() {
        execute(desc_price, "amount");
    }


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshExchangeTask().send();
        }
    };

    @Override
    public void loadMoreTask() {
        new MoreExchangeTask().send();
    }

    public class ExchangeTask extends AsyncHttpTask<ExchangeIndexResponse> {

        @Override
        public void onStart() {
            ExchangeIndexFragment.this.showLoadDataView();
        }

        @Override
        public void onFinish() {
            ExchangeIndexFragment.this.dismissLoading();
        }

        @Override
        public void onNormal(ExchangeIndexResponse result) {
            // Results that arrive while the fragment is finishing are dropped, so views are not
            // touched.
            if (ExchangeIndexFragment.this.isFinishing())
                return;
            ExchangeIndexFragment.this.setData(result.getDataLine());
            ExchangeIndexFragment.this.updateHaveNextStatus(result);
        }

        @Override
        protected Activity onBindActivity() {
            return null;
        }

        @Override
        protected BaseRequest getRequest() {
            ExchangeIndexRequest r = new ExchangeIndexRequest(orderField, orderSort, filterList);
            // resetPageIndex restarts paging, which is why every ExchangeTask subclass replaces
            // the list instead of appending.
            r.setPageIndex(ExchangeIndexFragment.this.resetPageIndex());

            return r;
        }
    }

    /**
     * Pull-to-refresh variant. Its onFinish stops the swipe spinner and also dismisses the
     * loading view.
     */
    private class RefreshExchangeTask extends ExchangeTask {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    public class NewExchangeTask extends ExchangeTask {
        @Override
        public void onStart() {
            // Shows the plain loading indicator instead of the load-data view. onFinish and the
            // request are inherited, so it still dismisses loading and reloads page one.
            ExchangeIndexFragment.this.showLoading();
        }

    }

    public class MoreExchangeTask extends AsyncHttpTask<ExchangeIndexResponse> {

        @Override
        public void onFinish() {
            // Ends the load-more state on every finish. With no onStart override, no loading view
            // appears.
            ExchangeIndexFragment.this.loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ExchangeIndexResponse result) {
            if (ExchangeIndexFragment.this.isFinishing())
                return;
            ExchangeIndexFragment.this.addData(result.getDataLine());
            ExchangeIndexFragment.this.updateHaveNextStatus(result);
        }

        @Override
        protected Activity onBindActivity() {
            return null;
        }

        @Override
        protected BaseRequest getRequest() {
            ExchangeIndexRequest r = new ExchangeIndexRequest(orderField, orderSort, filterList);
            // Unlike ExchangeTask, this keeps the paging position held by the base fragment, so
            // results extend the list.
            r.setPageIndex(ExchangeIndexFragment.this.getPageIndex());
            return r;
        }
    }

    /**
     * Sets the sort field, flips the shared direction flag and the arrow image, highlights the
     * tapped label and reloads page one. Example: a first call through OnClick_Price gives
     * orderField amount, orderSort asc and the ascending arrow.
     */
    public void execute(TextView view, String orderField) {
        this.orderField = orderField;
        if (isOrder) {
            orderSort = "desc";
            isOrder = false;
            order_by_img.setImageResource(R.mipmap.desc_desc);
        } else {
            orderSort = "asc";
            isOrder = true;
            order_by_img.setImageResource(R.mipmap.desc_asc);
        }
        changeColor(view);
        new NewExchangeTask().send();
    }

    public void changeColor(TextView view) {
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        // Both labels are reset to grey before the tapped one is darkened, so exactly one stays
        // highlighted.
        view.setTextColor(getResources().getColor(R.color.text_333));
    }
}
