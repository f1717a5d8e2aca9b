/*
 * Shows a paged list of coupons for one data type, loaded over HTTP and drawn through
 * CouponAdapter. The type comes from the fragment arguments and goes into every CouponRequest.
 * CouponGTask loads the first page and replaces the list, MoreCouponTask appends the next page
 * when the base class asks for more, and RefreshCouponTask reruns the first-page load from a
 * pull-to-refresh gesture. Tapping a row opens the coupon's detail screen.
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

public class CouponGFragment extends PageItemListFragment<CouponBean, ListView> {
    /**
     * Injected by the generated view binder from sr_refresh; it is null before binding and after
     * unbind.
     */
    SwipeRefreshLayout refresh;
    private String dataType;


    /**
     * Keeps dataType in the arguments so it survives re-creation of the fragment; onViewCreated
     * reads it back.
     */
    public static CouponGFragment newInstance(String dataType) {
        Bundle bundle = new Bundle();
        bundle.putString("dataType", dataType);
        CouponGFragment fragment = new CouponGFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> data) {
        // The data argument is not used here; rows arrive later through setData and addData in the
        // tasks.
        return new CouponAdapter(activity, "G");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataType must be read before the first task is sent, because getRequest builds the
        // request from it; a missing argument leaves it null.
        dataType = getArguments().getString("dataType");
        new CouponGTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshCouponTask().send();
        }
    };

    @Override
    public void onListItemClick(int position, CouponBean item) {
        super.onListItemClick(position, item);
        startActivity(CouponDetailActivity.createIntent(activity, item.getCouponId()));
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // 8dp of side padding, converted to pixels for the current screen density, with dividers
        // removed.
        int padding = DisplayUtil.dip2px(8.0F);
        lv.setPadding(padding, 0, padding, 0);
        lv.setDividerHeight(0);
    }

    @Override
    public void loadMoreTask() {
        new MoreCouponTask().send();
    }

    public class MoreCouponTask extends AsyncHttpTask<CouponResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            // Uses the current page index, unlike CouponGTask, which resets it, so these results
            // are appended to the rows already shown.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        public void onNormal(CouponResponse response) {
            // Drops the response when isFinishing() reports true, so no rows are added to a screen
            // that is closing.
            if (isFinishing())
                return;
            addData(response.getDataLine());
            // Lets the base class decide from the response whether another page may be requested.
            updateHaveNextStatus(response);
        }

        @Override
        public void onFinish() {
            // Tells the base class that this load-more round is over, on success or failure, so it
            // can request again.
            loadMoreTaskFinish();
        }
    }

    public class CouponGTask extends AsyncHttpTask<CouponResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            CouponRequest request = new CouponRequest(dataType);
            // resetPageIndex starts paging over, and setData in onNormal replaces the rows instead
            // of appending to them.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onNormal(CouponResponse response) {
            if (isFinishing())
                return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    /**
     * Same first-page load, but it shows the loading dialog instead of the full load-data view.
     */
    public class QueryTask extends CouponGTask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    /**
     * Pull-to-refresh variant: onStart shows nothing because the swipe spinner is already visible,
     * and onFinish stops that spinner on any outcome.
     */
    public class RefreshCouponTask extends CouponGTask {
        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }

        @Override
        public void onStart() {

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }
}
