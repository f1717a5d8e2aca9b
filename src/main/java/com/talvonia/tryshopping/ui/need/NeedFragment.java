/*
 * Shows a paged list of need orders, sorted by newest or by amount and optionally filtered, and
 * opens a detail screen when a row is tapped. orderField, orderSort and filterList are shared
 * state that ListTask, RefreshTask and MoreListTask each copy into their NeedListRequest. Changing
 * them and then sending a ListTask reloads from the first page with the new criteria. A broadcast
 * receiver is registered in onViewCreated and unregistered in onDestroy, and it resets the sort to
 * newest and reloads when the matching update action arrives.
 */
package com.talvonia.tryshopping.ui.need;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.need.NeedBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.need.NeedListRequest;
import com.talvonia.tryshopping.entity.response.need.NeedListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NeedFragment extends PageItemListFragment<NeedBean, ListView> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerBroadcastReceiver();
        refreshLayout.setOnRefreshListener(() -> new RefreshTask().send());
        new ListTask().send();
        // The initial orderField is newOrder, so the newest tab starts selected to match.
        news.setSelected(true);
    }


    public static NeedFragment newInstance() {
        Bundle args = new Bundle();
        NeedFragment fragment = new NeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    SwipeRefreshLayout refreshLayout;

    TextView news;
    TextView desc_price;
    ImageView order_by_img;
    /**
     * Starts at "desc" and flips on each price-tab click; the newest tab never resets it, so a
     * later price click continues from the last direction.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";

    ImageView filterImg;
    TextView filterTxt;
    /**
     * Filter criteria returned by FilterActivity, where an empty list means no filter; it is sent
     * with every list request.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(16.0F);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreListTask().send();
    }

    @Override
    protected SingleTypeAdapter<NeedBean> createAdapter(List<NeedBean> items) {
        return new NeedAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, NeedBean item) {
        super.onListItemClick(position, item);
        // The detail screen receives only the need id as its serializable extra.
        api.startActivitySerializable(activity, NeedDetailActivity.class, false, item.getNeedId());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onViewCreated, so
        // the receiver does not outlive the fragment.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.delivery_list;
    }

    //**********************************筛选*************************************//

    public void OnClick_Filter() {
        Intent intent = FilterActivity.createIntent(activity, "needOrder", filterList);
        // The current filterList is handed to FilterActivity so earlier choices can be shown; the
        // result comes back in onActivityResult under the same request code 10000.
        startActivityForResult(intent, 10000);
    }

    //筛选回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10000) {
            // The result carries the new filter list as a JSON string under the "item" extra,
            // which Gson decodes into FilterBean objects.
            String item1 = data.getStringExtra("item");
            Gson gson = new Gson();
            filterList = gson.fromJson(item1, new TypeToken<List<FilterBean>>() {
            }.getType());
            if (CollectionUtil.isNotEmpty(filterList)) {
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            } else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
            // Reloads the first page with the new filter while orderField and orderSort keep their
            // previous values.
            new ListTask().send();
            // Applying a filter clears both sort tabs. Clearing the filter reselects the tab that
            // matches orderField, and orderField itself is not changed here.
            if (!CollectionUtil.isNotEmpty(filterList)) {
                news.setSelected("newOrder".equals(orderField));
                desc_price.setSelected("amount".equals(orderField));
            } else {
                desc_price.setSelected(false);
                news.setSelected(false);
            }
        }
    }


    //******************************** 排序 *************************************//
    public void OnClick_News() {
        news.setSelected(true);
        desc_price.setSelected(false);
        // Switching to newest restores the neutral arrow image, but orderSort keeps its last value
        // and is still sent with each request.
        order_by_img.setImageResource(R.mipmap.desc_default);
        orderField = "newOrder";
        new ListTask().send();
    }

    public void OnClick_Price() {
        news.setSelected(false);
        desc_price.setSelected(true);
        orderField = "amount";
        // Each click inverts the direction; for example, the first click after start goes from
        // desc to asc and shows the ascending arrow, and the next goes back to desc.
        if (orderSort.equals("desc")) {
            orderSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            orderSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new ListTask().send();
    }

    private class ListTask extends AsyncHttpTask<NeedListResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(NeedListResponse response) {
            // Replaces the list because getRequest reset the page index, and updateHaveNextStatus
            // then decides whether load-more may fetch another page.
            NeedFragment.this.setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            NeedListRequest request = new NeedListRequest(orderField, orderSort, filterList);
            request.setPageIndex(resetPageIndex());
            return request;
        }
    }

    /**
     * Reuses ListTask's request and its reset page index but skips the loading view, since the
     * swipe spinner already shows progress, and on finish only stops that spinner.
     */
    private class RefreshTask extends ListTask {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refreshLayout.setRefreshing(false);
        }
    }

    private class MoreListTask extends AsyncHttpTask<NeedListResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(NeedListResponse response) {
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            NeedListRequest request = new NeedListRequest(orderField, orderSort, filterList);
            // getPageIndex supplies the page to fetch while the same sort and filter as the shown
            // list are kept, so addData can append the results consistently.
            request.setPageIndex(getPageIndex());
            return request;
        }
    }

    //******************************** broadcast *************************************//
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action; handling it resets the sort to
            // newest the same way OnClick_News does and reloads the first page.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_yaohuoOrder_list)) {
                news.setSelected(true);
                desc_price.setSelected(false);
                order_by_img.setImageResource(R.mipmap.desc_default);
                orderField = "newOrder";
                new ListTask().send();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
