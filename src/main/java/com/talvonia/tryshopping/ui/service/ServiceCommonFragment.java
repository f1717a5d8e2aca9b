/*
 * Paged list of services for one type, which is passed through newInstance arguments. ServiceTask
 * loads the first page when the view is created, and RefreshServiceTask and FilterTask reuse its
 * request to reload from the first page on swipe-to-refresh or after filters change.
 * MoreServiceTask fetches later pages and appends them. Each request carries type, the stored
 * coordinates and filterList, which FilterActivity replaces through onActivityResult. Tapping a
 * row opens ServiceCommonDetailActivity with the item's fid and the same type.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommonFragment extends PageItemListFragment<ServiceCommonBean,ListView> {

    @Bind(R.id.sr_refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.tv_desc_sale) TextView desc_Sale;
    private String type;
    /**
     * latitude and longitude are sent with every list request; they start at 0.0 and no code in
     * this class changes them.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * Starts empty, so the first load is unfiltered; each filter result replaces the whole list.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    @Bind(R.id.filter_img)
    ImageView filterImg;
    @Bind(R.id.filter_text)
    TextView filterTxt;
    public static ServiceCommonFragment newInstance(String type){
        Bundle b = new Bundle();
        b.putString("type",type);
        ServiceCommonFragment fragment = new ServiceCommonFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance.
        type = getArguments().getString("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first page is requested once the bound views exist; the refresh listener is attached
        // right after.
        new ServiceTask().send();
        refresh.setOnRefreshListener(res);
    }

    @Override
    protected SingleTypeAdapter<ServiceCommonBean> createAdapter(List<ServiceCommonBean> items) {
        // The items argument is not passed on; rows come from setData and addData through the base
        // class.
        return new ServiceCommonAdapter(activity,fragmentManager,type);
    }
    @Override
    public void onListItemClick(int position, ServiceCommonBean item) {
        super.onListItemClick(position, item);
        // Passing type as well lets the detail screen pick the matching header image.
        startActivity(ServiceCommonDetailActivity.createIntent(activity,item.getFid(),type));
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int dip5 = DisplayUtil.dip2px(8.0f);
        // Adds 8dp of horizontal padding on each side of the list, with no vertical padding.
        listView.setPadding(dip5, 0, dip5, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.service_common_index;
    }

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshServiceTask().send();
        }
    };

    @OnClick(R.id.common_filter) public void OnClick_Filter(){
        // Request code 10000 must match the case in onActivityResult; the current filterList is
        // sent so the filter screen can show what is already chosen.
        startActivityForResult(FilterActivity.createIntent(activity,getFilterType(),filterList),10000);
    }

    /**
     * Case-sensitive: "logistics", "finance", "food" and "handy" pass through unchanged, while an
     * empty or any other type falls back to "handy".
     */
    public String getFilterType(){
        if(StringUtil.isNotEmpty(type)){
            if(type.equals("logistics")){
                return "logistics";
            }else if(type.equals("finance")){
                return "finance";
            }else if(type.equals("food")){
                return "food";
            }else if(type.equals("handy")){
                return "handy";
            }
        }
        return "handy";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10000 is handled; a cancelled filter screen leaves the
        // list and filters unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10000:
                        String item =data.getStringExtra("item");
                        Gson gson = new Gson();
                        // The filter screen returns its selection as a JSON array under "item",
                        // which Gson turns back into FilterBean objects.
                        filterList = gson.fromJson(item,new TypeToken<List<FilterBean>>(){}.getType());
                        if(CollectionUtil.isNotEmpty(filterList)){
                            // The filter icon and label show as selected whenever at least one
                            // filter is active.
                            filterImg.setSelected(true);
                            filterTxt.setSelected(true);
                        }else {
                            filterImg.setSelected(false);
                            filterTxt.setSelected(false);
                        }
                        // Reloads from the first page with the new filterList.
                        new FilterTask().send();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * First-page load: resetPageIndex sets the page index back before building the request, and
     * setData replaces the whole list.
     */
    public class ServiceTask extends AsyncHttpTask<ServiceCommonResponse> {

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest request = new ServiceCommonRequest(type,longitude,latitude,filterList);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        public void onStart() {
            // Unlike FilterTask, the first load shows the list's own loading view.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(ServiceCommonResponse response) {
            super.onNormal(response);
            if(isFinishing()) {
                return;
            }
            setData(response.getDataLine());

            // Tells the paging base class whether another page exists, which controls later
            // loadMoreTask calls.
            updateHaveNextStatus(response);
        }
    }

    /**
     * Sends the same request as the first load; overriding onFinish stops the refresh spinner
     * as well as calling dismissLoading.
     */
    public class RefreshServiceTask extends ServiceTask {
        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    /**
     * Same first-page reload as ServiceTask, but shows the general loading indicator instead of
     * the list loading view.
     */
    public class FilterTask extends ServiceTask{
        @Override
        public void onStart() {
            showLoading();
        }
    }

    /**
     * Next-page load: getPageIndex supplies the current index, and addData appends the results
     * instead of replacing the list.
     */
    public class MoreServiceTask extends AsyncHttpTask<ServiceCommonResponse> {

        @Override
        public void onFinish() {
            // Lets the paging base class know the load finished, whether it succeeded or failed.
            loadMoreTaskFinish();//加载数据完成
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(ServiceCommonResponse response) {
            super.onNormal(response);
            if(isFinishing()) {
                return;
            }
            addData(response.getDataLine());

            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest request = new ServiceCommonRequest(type,longitude,latitude,filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }
    }

    @Override
    public void loadMoreTask() {
        new MoreServiceTask().send();
    }
}
