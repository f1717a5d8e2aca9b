/*
 * Shows one paged list of property coupons for a single status passed in as dataType.
 * onViewCreated reads the status and sends PropertyCouponTask for the first page. Pulling down
 * sends RefreshPropertyCouponTask, which repeats that request and then stops the spinner. Loading
 * more sends MorePropertyCouponTask, which appends the next page. The first-page tasks replace the
 * list through setData, the more-task appends through addData, and both update whether a next page
 * exists.
 */
package com.talvonia.tryshopping.ui.mine.propertycoupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyCouponRequest;
import com.talvonia.tryshopping.entity.response.service.PropertyCouponResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class PropertyCouponFragment extends PageItemListFragment<PropertyCouponBean, ListView>{
    /**
     * Set from the arguments in onViewCreated. Each task copies it when created, so no task should
     * be built before that.
     */
    private String dataType;

    SwipeRefreshLayout refresh;


    /**
     * dataType is the status sent with every request; PropertyCouponActivity passes unused, used
     * or expired.
     */
    public static PropertyCouponFragment newInstance(String dataType){
        Bundle bundle = new Bundle();
        bundle.putString("dataType", dataType);
        PropertyCouponFragment fragment = new PropertyCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected SingleTypeAdapter<PropertyCouponBean> createAdapter(List<PropertyCouponBean> items) {
        // The items argument is not passed on; the adapter starts empty and is filled by setData
        // and addData.
        return new PropertyCouponAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This requires construction through newInstance, which puts the dataType argument in
        // place.
        dataType = getArguments().getString("dataType");

        new PropertyCouponTask(dataType).send();

        refresh.setOnRefreshListener(res);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);

        // 8dp of side padding is converted to pixels, and a divider height of zero removes the
        // lines between rows.
        int padding=DisplayUtil.dip2px(8.0F);
        listView.setPadding(padding,0,padding,0);

        listView.setDividerHeight(0);
    }

    @Override
    public void loadMoreTask() {
        new MorePropertyCouponTask(dataType).send();
    }



    /*下拉刷新*/
    private SwipeRefreshLayout.OnRefreshListener res=new SwipeRefreshLayout.OnRefreshListener(){

        @Override
        public void onRefresh(){

            // dataType is read at the moment of each pull, so it picks up the value set in
            // onViewCreated.
            new RefreshPropertyCouponTask(dataType).send();
        }
    };

    /**
     * Sends the same first-page request as PropertyCouponTask. It ends by stopping the swipe
     * spinner as well as calling dismissLoading.
     */
    private class RefreshPropertyCouponTask extends PropertyCouponTask {
        public RefreshPropertyCouponTask(String dataType) {
            super(dataType);
        }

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
     * Builds its request with the page index from resetPageIndex, replaces the whole list with the
     * result, and shows the load-data view while it runs.
     */
    public class PropertyCouponTask extends AsyncHttpTask<PropertyCouponResponse> {
        private String dataType;
        public PropertyCouponTask(String dataType) {
            this.dataType = dataType;
        }

        @Override
        protected BaseRequest getRequest() {
            PropertyCouponRequest pRequest = new PropertyCouponRequest(dataType);
            pRequest.setPageIndex(resetPageIndex());
            return pRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart(){
            showLoadDataView();
        }

        @Override
        public void onFinish(){
            dismissLoading();
        }

        @Override
        public void onNormal(PropertyCouponResponse data){
            // If isFinishing reports true, it returns without touching the list.
            if (isFinishing()) return;

            setData(data.getDataLine());

            updateHaveNextStatus(data);

        }
    }

    /**
     * Requests getPageIndex instead of resetting it and appends the results. onFinish calls
     * loadMoreTaskFinish instead of dismissLoading. Without an onStart override, no loading view
     * is shown.
     */
    public class MorePropertyCouponTask extends AsyncHttpTask<PropertyCouponResponse> {
        private String dataType;
        public MorePropertyCouponTask(String dataType) {
            this.dataType = dataType;
        }

        @Override
        protected BaseRequest getRequest() {
            PropertyCouponRequest pRequest = new PropertyCouponRequest(dataType);
            pRequest.setPageIndex(getPageIndex());
            return pRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish(){
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(PropertyCouponResponse data){
            if (isFinishing()) return;
            addData(data.getDataLine());  //添加下一页

            updateHaveNextStatus(data);
        }
    }

    @Override
    protected int getContentView(){
        // This common list layout must also contain sr_refresh for the binder to succeed.
        return R.layout.init_item_list_common;
    }

}
