/*
 * Shows a paged list of coupons for the dataType passed to newInstance, drawn by CouponAdapter in
 * its "E" mode. onViewCreated sends CouponETask, which requests from resetPageIndex() and replaces
 * the list. A pull to refresh sends RefreshCouponTask, the same request that only stops the
 * spinner when done. Scrolling for more calls loadMoreTask, whose MoreCouponTask requests
 * getPageIndex() and appends. Every reply updates the has-next state from the response, and
 * tapping a row opens CouponDetailActivity for that coupon.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 *已失效优惠券
 */
public class CouponEFragment extends PageItemListFragment<CouponBean, ListView> {

    SwipeRefreshLayout refresh;

    /**
     * Set in onViewCreated; each task reads it when building its request, so it must be assigned
     * before the first send.
     */
    private String dataType;

    public static CouponEFragment newInstance(String dataType) {
        Bundle args = new Bundle();
        args.putString("dataType", dataType);
        CouponEFragment fragment = new CouponEFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> items) {
        // The adapter gets the fixed type "E", not dataType.
        return new CouponAdapter(activity, "E");
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataType = getArguments().getString("dataType");
        // dataType is read just before this send because getRequest uses it.
        new CouponETask().send();

        // res is created with the fragment, so it exists when it is attached here.
        refresh.setOnRefreshListener(res);
    }

    @Override
    public void onListItemClick(int position, CouponBean item) {
        super.onListItemClick(position, item);
        // Opens the detail screen with this row's coupon id as the "id" extra.
        startActivity(CouponDetailActivity.createIntent(activity,item.getCouponId()));
    }

    /**
     * Sends the same first-page request, but shows the loading dialog instead of the load-data
     * view.
     */
    public class QueryTask extends CouponETask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    public class CouponETask extends AsyncHttpTask<CouponResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(CouponResponse response) {
            if (isFinishing()) return;
            // setData replaces the whole list, unlike addData in MoreCouponTask.
            setData(response.getDataLine());
            // Updates from the response whether another page can be loaded.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            // resetPageIndex() is used here and getPageIndex() in MoreCouponTask; that choice is
            // what makes this a full reload.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * The swipe spinner is already showing, so onStart shows nothing. onFinish stops the spinner
     * instead of dismissing a loading view.
     */
    public class RefreshCouponTask extends CouponETask {
        @Override
        public void onStart() {}

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshCouponTask().send();
        }
    };

    @Override
    public void configListView(ListView v) {
        super.configListView(v);
        // 8 dp is converted to pixels and used as left and right padding only.
        int p = DisplayUtil.dip2px(8);
        v.setPadding(p, 0, p, 0);
        // Together with the transparent selector and a zero cache colour hint, rows show no
        // dividers and no press highlight.
        v.setDividerHeight(0);
        v.setSelector(android.R.color.transparent);
        v.setCacheColorHint(0);
    }

    @Override
    public void loadMoreTask() {
        new MoreCouponTask().send();
    }

    public class MoreCouponTask extends AsyncHttpTask<CouponResponse> {

        @Override
        public void onFinish() {
            // Lets the base list know the page load ended, whether or not it succeeded.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(CouponResponse response) {
            if (isFinishing()) return;
            // Appends the new page to the rows already shown.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
