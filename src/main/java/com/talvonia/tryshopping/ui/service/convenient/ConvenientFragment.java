/*
 * Lists service entries of the type passed in the arguments, page by page, and lets the user
 * narrow them through a filter screen. ServiceTask and its filter and refresh variants reset the
 * shared page index and replace the list, while MoreServiceTask reads that index and appends.
 * Every request carries the type, the coordinates and the current filterList. The filter screen
 * returns its choices as JSON, which replaces filterList, updates the filter's selected look and
 * triggers a reload. Tapping a row opens the detail screen for that row's id and the same type.
 */
package com.talvonia.tryshopping.ui.service.convenient;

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
import com.talvonia.tryshopping.entity.model.ServiceCommonBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceCommonRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceCommonResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.service.ServiceCommonAdapter;
import com.talvonia.tryshopping.ui.service.ServiceCommonDetailActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 便民服务
 */
public class ConvenientFragment extends PageItemListFragment<ServiceCommonBean, ListView> {
    SwipeRefreshLayout refresh;

    TextView desc_Sale;
    TextView desc_Price;

    ImageView filterImg;
    TextView filterTxt;

    private String type;
    /**
     * Both start at 0.0 and are sent as they are in every ServiceCommonRequest.
     */
    private double longitude, latitude;
    /**
     * Starts empty and is replaced wholesale by the filter screen's result; it is passed to the
     * filter screen and to every list request.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    public static ConvenientFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ConvenientFragment fragment = new ConvenientFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment is built through newInstance; a
        // fragment made with the plain constructor throws here.
        type = getArguments().getString("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ServiceTask().send();
        refresh.setOnRefreshListener(res);
    }

    @Override
    protected SingleTypeAdapter<ServiceCommonBean> createAdapter(List<ServiceCommonBean> items) {
        // The items argument is ignored; the adapter gets the fragment manager and the same type
        // used for the requests.
        return new ServiceCommonAdapter(activity, fragmentManager, type);
    }

    @Override
    public void onListItemClick(int position, ServiceCommonBean item) {
        super.onListItemClick(position, item);
        startActivity(ServiceCommonDetailActivity.createIntent(activity, item.getFid(), type));
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp is converted to pixels and used as left and right padding; the top and bottom
        // padding stay at zero.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    public void OnClick_Filter() {
        // 10000 is the request code that onActivityResult checks for the filter result.
        startActivityForResult(FilterActivity.createIntent(activity, getFilterType(), filterList), 10000);
    }

    /**
     * Returns type only when it is one of the four known values; null, empty or any other value
     * falls back to "handy". For example, "food" gives "food", while "shop" gives "handy".
     */
    public String getFilterType() {
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("logistics")) {
                return "logistics";
            } else if (type.equals("finance")) {
                return "finance";
            } else if (type.equals("food")) {
                return "food";
            } else if (type.equals("handy")) {
                return "handy";
            }
        }
        return "handy";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves filterList and the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10000) {
            // A missing extra gives fromJson a null string, for which Gson returns null, so
            // filterList can become null.
            String json = data.getStringExtra("item");

            Gson gson = new Gson();
            filterList = gson.fromJson(json, new TypeToken<List<FilterBean>>() {}.getType());


            if (CollectionUtil.isNotEmpty(filterList)) {
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            } else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
            // Reloads from page one with the new filterList, showing the loading indicator instead
            // of the load-data view.
            new FilterTask().send();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.service_convenient_index;
    }

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshServiceTask().send();
        }
    };


    @Override
    public void loadMoreTask() {
        new MoreServiceTask().send();
    }

    public class ServiceTask extends AsyncHttpTask<ServiceCommonResponse> {
        @Override
        public void onStart() {
            // ServiceTask shows the load-data view at start; FilterTask replaces it with the
            // loading indicator, while RefreshServiceTask keeps it.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceCommonResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest request = new ServiceCommonRequest(type, longitude, latitude, filterList);
            // resetPageIndex runs while the request is built, so the shared counter is back at its
            // start, which MoreServiceTask later reads through getPageIndex.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class FilterTask extends ServiceTask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    /**
     * onFinish calls super, so dismissLoading is called, and stops the swipe spinner.
     */
    public class RefreshServiceTask extends ServiceTask{
        @Override
        public void onStart() {
            // Keeps ServiceTask's start, so a pull-to-refresh also shows the load-data view.
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    /**
     * Builds the same request as ServiceTask, with the current filterList, but reads the page
     * index instead of resetting it; its onFinish calls only loadMoreTaskFinish, not
     * dismissLoading.
     */
    public class MoreServiceTask extends AsyncHttpTask<ServiceCommonResponse> {

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ServiceCommonResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // Appends the page to the rows already shown instead of replacing them.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest request = new ServiceCommonRequest(type,longitude,latitude,filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
