/*
 * Shows a paged list of coupons of the dataType passed to newInstance. Each row gets an adapter
 * built with that type and a share listener that only shows a toast. onViewCreated sends
 * CouponTask, which requests from resetPageIndex() and replaces the list. A pull to refresh sends
 * RefreshCouponTask, which only stops the spinner. loadMoreTask sends MoreCouponTask, which
 * requests getPageIndex() and appends. Every reply updates the has-next state from the response.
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

public class CouponFragment extends PageItemListFragment<CouponBean, ListView> {

    SwipeRefreshLayout refresh;

    private String dataType;

    /**
     * Passed to each adapter; a share click here only shows a toast.
     */
    private View.OnClickListener shpare = view -> toast("分享");

    public static CouponFragment newInstance(String dataType) {
        Bundle args = new Bundle();
        args.putString("dataType", dataType);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so dataType is set before the view exists; onViewCreated reads the same
        // argument again.
        dataType = getArguments().getString("dataType");
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> items) {
        // Unlike CouponEFragment, the adapter gets this fragment's dataType and the share
        // listener.
        return new CouponAdapter(activity,dataType,shpare);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataType = getArguments().getString("dataType");
        // The first load goes out before the refresh listener is attached; it shows the load-data
        // view until onFinish.
        new CouponTask().send();
        refresh.setOnRefreshListener(res);
    }

    /**
     * Same first-page request as CouponTask, but shown with the loading dialog.
     */
    public class QueryTask extends CouponTask{
        @Override
        public void onStart() {
            showLoading();
        }
    }

    public class CouponTask extends AsyncHttpTask<CouponResponse> {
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
            // setData replaces the list, and updateHaveNextStatus then decides whether more pages
            // can load.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            // resetPageIndex() here, against getPageIndex() in MoreCouponTask, separates a full
            // reload from an append.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Skips the loading view because the swipe spinner is shown; onFinish stops the spinner
     * instead of dismissing a loading view.
     */
    public class RefreshCouponTask extends CouponTask {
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
        // 10 dp converted to pixels pads the left, top and right of the list, with no bottom
        // padding.
        int p = DisplayUtil.dip2px(10);
        v.setPadding(p, p, p, 0);
        v.setDividerHeight(0);
    }

    @Override
    public void loadMoreTask() {
        new MoreCouponTask().send();
    }

    public class MoreCouponTask extends AsyncHttpTask<CouponResponse> {

        @Override
        public void onFinish() {
            // Ends the load-more state in the base list once the request finishes.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(CouponResponse response) {
            if (isFinishing()) return;
            // addData appends the page under the rows already loaded.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            // Requests the page index the base list currently holds.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
