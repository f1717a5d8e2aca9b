/*
 * Shows a paged, sortable and filterable list of service records. Every list request is built from
 * the shared orderField, orderSort and filterList, so a sort tap, a filter result or a returning
 * screen first changes those fields and then sends a task. ServiceTask and its two subclasses
 * reload page one into the list, while MoreServiceTask appends the next page. A tap on a row's buy
 * button fetches payment details through ServiceToPayTask and then opens PayIndexActivity. The
 * views that the handlers use are assigned by ServiceIndexFragment$$ViewBinder.
 */
package com.talvonia.tryshopping.ui.manage.service;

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
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceIndexRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceToPayRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceIndexResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceToPayResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceIndexFragment extends PageItemListFragment<ServiceItemBean, ListView> {
    /**
     * These are the request codes handled in onActivityResult. The filter screen uses 10000,
     * written inline both in OnClick_Filter and in the switch.
     */
    private final int ADD = 1000;
    private final int PAY = 1001;

    public static ServiceIndexFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceIndexFragment fragment = new ServiceIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<ServiceItemBean> createAdapter(List<ServiceItemBean> items) {
        return new ServiceIndexAdapter(activity,listener);
    }

    @Override
    public void onListItemClick(int position, ServiceItemBean item) {
        super.onListItemClick(position, item);
        // The detail screen is opened with ADD, so returning RESULT_OK from it reloads the list as
        // well.
        startActivityForResult(ServiceDetailActivity.createIntent(activity, item.getServiceId()), ADD);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens here, with the default sort of newOrder desc and an empty filter.
        new ServiceTask().send();
        refresh.setOnRefreshListener(res);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp is converted to pixels and applied as left and right padding only.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored. This includes a canceled filter screen, which keeps the
        // previous filter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ADD:
            case PAY://支付返回
                new ServiceTask().send();
                break;
            // The filter result's "item" extra is a JSON array of FilterBean. A non-empty list
            // marks the filter icon and text as selected, and the list is then reloaded from page
            // one behind the loading dialog.
            case 10000:
                String object = data.getStringExtra("item");
                Gson gson = new Gson();
                Type type = new TypeToken<List<FilterBean>>() {
                }.getType();
                filterList = gson.fromJson(object, type);
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                new NewServiceTask().send();
                break;
        }
    }

    /**
     * These fields are package-private so the binder can assign them, and they stay null until
     * bind has run.
     */
    SwipeRefreshLayout refresh;
    //排序规则
    private String orderField = "newOrder";
    private String orderSort = "desc";
    private boolean isOrder = false;

    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;

    ImageView filterImg;
    TextView filterTxt;

    //筛选规则
    private List<FilterBean> filterList = new ArrayList<>();

    /**
     * The current filterList is passed so the filter screen can start from it; the result comes
     * back under code 10000.
     */
    public void OnClick_Filter() {
        startActivityForResult(FilterActivity.createIntent(activity, "service", filterList), 10000);
    }

    public void OnClick_Add() {
        startActivityForResult(AddServiceActivity.createIntent(activity), ADD);
    }

    // 排序按钮
    public void OnClick_News() {
        // orderSort goes back to "desc", matching the default arrow icon.
        changeColor(desc_news);// 改变字体颜色
        orderField = "newOrder";
        orderSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new NewServiceTask().send();
    }


    /**
     * Toggles direction on each tap, starting from whatever orderSort holds. From the default
     * desc, the first tap gives asc with the desc_asc icon, and the next gives desc with
     * desc_desc. After OnClick_News resets the sort, the next price tap is asc again.
     */
    public void OnClick_Price() {
        changeColor(desc_price);// 改变字体颜色
        orderField = "amount";
        if (orderSort.equals("desc")) {
            orderSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            orderSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new NewServiceTask().send();
    }


    /**
     * The adapter attaches this listener to each row's buy button, and the tag set there is the
     * row's ServiceItemBean.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceItemBean item = (ServiceItemBean) v.getTag();
            new ServiceToPayTask(item.getServiceId()).send();
        }
    };

    /**
     * Pull-to-refresh reloads page one; RefreshServiceTask also stops the spinner when the request
     * finishes.
     */
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshServiceTask().send();
        }
    };

    /**
     * Appends the next page through MoreServiceTask, which reports completion with
     * loadMoreTaskFinish.
     */
    @Override
    public void loadMoreTask() {
        new MoreServiceTask().send();
    }

    /**
     * 高亮选中的排序项
     *
     * @param name
     */
    public void changeColor(TextView name) {
        // Both sort labels go back to text_9 first, so only the one passed in ends up as text_3.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));

        name.setTextColor(getResources().getColor(R.color.text_3));
    }

    @Override
    protected int getContentView() {
        return R.layout.service_index;
    }


    /**
     * Loads page one: getRequest resets the page index, and onNormal replaces the list through
     * setData rather than appending.
     */
    public class ServiceTask extends AsyncHttpTask<ServiceIndexResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            showLoadDataViewNo();
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceIndexResponse response) {
            super.onNormal(response);
            // When isFinishing reports true, the response is dropped and no views are touched.
            if (isFinishing()) {
                return;
            }
            setData(response.getDataLine());
            // The response tells the paging base class whether another page can be loaded.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceIndexRequest request = new ServiceIndexRequest(orderField, orderSort, filterList);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Overrides onFinish to stop the pull spinner as well as calling dismissLoading.
     */
    public class RefreshServiceTask extends ServiceTask {
        /**
         * onStart only calls ServiceTask's version, so a pull refresh still shows the load-data
         * view.
         */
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

    /**
     * Uses the same request and handling as ServiceTask, but onStart shows the loading dialog
     * instead. It is used after sort and filter changes, and the inherited onFinish dismisses the
     * dialog.
     */
    public class NewServiceTask extends ServiceTask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    /**
     * Unlike ServiceTask, this task keeps the current page index from getPageIndex and appends
     * results with addData. It does not override onStart, so no load-data view is shown.
     */
    public class MoreServiceTask extends AsyncHttpTask<ServiceIndexResponse> {

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ServiceIndexResponse response) {
            super.onNormal(response);
            if (isFinishing()) {
                return;
            }
            addData(response.getDataLine());
            updateHaveNextStatus(response);

        }

        @Override
        protected BaseRequest getRequest() {
            ServiceIndexRequest request = new ServiceIndexRequest(orderField, orderSort, filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Asks the server for the payment details of one service, then opens PayIndexActivity with the
     * returned amount, service number and id.
     */
    public class ServiceToPayTask extends AsyncHttpTask<ServiceToPayResponse> {
        private String serviceId;

        public ServiceToPayTask(String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceToPayResponse response) {
            super.onNormal(response);
            if (isFinishing()) {
                return;
            }
            // The pay screen is started through the activity with PAY (1001), so the result goes
            // to the host activity; ServiceIndexActivity rebuilds its fragment on 1001.
            activity.startActivityForResult(PayIndexActivity.createIntent(activity,
                    response.getPayAmount(),
                    "" + response.getServiceNo(),
                    response.getServiceId(), "F", "B", response.getPayAmount()), PAY);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ServiceToPayRequest(serviceId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
