/*
 * Shows one unpaged list of property coupon items for a data type chosen at creation. newInstance
 * stores dataType in the arguments, and onViewCreated reads it back and sends PropertyCouponTask.
 * That task shows the loading view and builds a PropertyCouponRequest from the type. It then
 * replaces the list with the response's items.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyCouponRequest;
import com.talvonia.tryshopping.entity.response.service.PropertyCouponResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.mine.propertycoupon.PropertyCouponAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class MyCollectFragment extends ItemListFragment<PropertyCouponBean,ListView> {
    /**
     * Copy of the "dataType" argument, filled in onViewCreated.
     */
    private String dataType;

    public static MyCollectFragment newInstance(String dataType){
        Bundle args=new Bundle();
        args.putString("dataType",dataType);
        MyCollectFragment fragment=new MyCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<PropertyCouponBean> createAdapter(List<PropertyCouponBean> items) {
        return new PropertyCouponAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance. A missing key
        // yields null, which is passed on to the request as is.
        dataType=getArguments().getString("dataType");
        new PropertyCouponTask(dataType).send();
    }

    /**
     * Holds its own dataType, set at construction, which getRequest hands to
     * PropertyCouponRequest.
     */
    public class PropertyCouponTask extends AsyncHttpTask<PropertyCouponResponse> {
        private String dataType;
        public PropertyCouponTask(String dataType){
            this.dataType=dataType;
        }
        @Override
        protected BaseRequest getRequest() {
            return new PropertyCouponRequest(dataType);
        }
        @Override
        public void onStart() {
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
        public void onNormal(PropertyCouponResponse response) {
            // Drops the response when isFinishing() is true. Otherwise setData replaces the list,
            // with no paging status to update.
            if (isFinishing()) return;
            setData(response.getDataLine());
        }
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding8 = DisplayUtil.dip2px(8);
        listView.setPadding(padding8, 0, padding8, 0);
        // Removes the divider gap ListView draws between rows.
        listView.setDividerHeight(0);
    }
}
