/*
 * List of hot service items shown inside ServiceFragment. onViewCreated first shows the last
 * cached response, then sends ServiceTask. On success the task re-caches the response, replaces
 * the data and sizes the list to 100 dp per item. Tapping an item opens its detail screen through
 * the parent fragment.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvonia.tryshopping.entity.model.ServiceCommonBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceHotRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceHotResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CacheUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ServiceSubFragment extends ItemListFragment<ServiceCommonBean, ListView> {
    private String type;
    private double longitude, latitude;

    public static ServiceSubFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceSubFragment fragment = new ServiceSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // newInstance puts no "type" entry, so instances made that way pass a null type to the
        // adapter.
        type = getArguments().getString("type");
        // The cache key is the response class name, the same key onNormal writes. When nothing is
        // cached yet, jo is null and the list stays empty until the request returns.
        String json = CacheUtil.getString(ServiceHotResponse.class.getName());
        ServiceHotResponse jo = new Gson().fromJson(json, ServiceHotResponse.class);
        if (jo != null) {
            this.setData(jo.getDataLine());
        }
        // Sent on every view creation, so the cached data shown above is replaced once the server
        // answers.
        new ServiceTask().send();
    }

    @Override
    protected SingleTypeAdapter<ServiceCommonBean> createAdapter(List<ServiceCommonBean> list) {
        return new ServiceCommonAdapter(activity, fragmentManager, type);
    }

    @Override
    public void onListItemClick(int position, ServiceCommonBean bean) {
        super.onListItemClick(position, bean);
        // Started through the parent fragment, passing the item's fid and ctype to the detail
        // screen.
        getParentFragment().startActivity(ServiceCommonDetailActivity.createIntent(activity, bean.getFid(), bean.getCtype()));
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
    }


    public class ServiceTask extends AsyncHttpTask<ServiceHotResponse> {
        @Override
        public void onStart() {
            // The loading view shown here is dismissed in onFinish.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceHotResponse jo) {
            super.onNormal(jo);
            // Stops the update once the host is finishing, so no cache write or view change
            // happens then.
            if (isFinishing()) return;
            CacheUtil.set(ServiceHotResponse.class.getName(), jo);
            ServiceSubFragment.this.setData(jo.getDataLine());
            // Height is 100 dp converted to pixels, times the item count; for example, 3 items
            // give 300 dp. It reads list after setData has filled it.
            ServiceSubFragment.this.getListView().setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(100) * ServiceSubFragment.this.list.size()));
        }

        @Override
        protected BaseRequest getRequest() {
            // The request carries the longitude and latitude fields as they stand when the task is
            // sent.
            return new ServiceHotRequest(longitude, latitude);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
